package unnamed;

/**
 * Attribute sets of the wave views. The attribute names sort in the order of the indices the
 * views read.
 */
public final class StyleableAttrs {
    public static final int[] waveformView = R.styleable.WaveformView;
    public static final int[] playbackWaveAttrs = R.styleable.PlaybackWaveView;
}

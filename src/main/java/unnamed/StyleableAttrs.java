package unnamed;

/**
 * Attribute set of the wave view. The attribute names sort in the order of the indices the view
 * reads.
 */
public final class StyleableAttrs {
    public static final int[] waveformView = R.styleable.WaveformView;
}

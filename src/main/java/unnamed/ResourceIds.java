package unnamed;

public final class ResourceIds
{
    public static final int firstResId;
    public static final int secondResId;
    public static final int thirdResId;
    public static final int fourthResId;
    // The playback wave view's attribute set; its names sort in the order of the indices it reads.
    public static final int[] playbackWaveAttrs = R.styleable.PlaybackWaveView;

    public ResourceIds()
    {
    }

    /**
     * Copies the R.array ids into the fields once, when the class is first loaded.
     */
    static
    {
        firstResId = R.array.first;
        secondResId = R.array.second;
        thirdResId = R.array.third;
        fourthResId = R.array.fourth;
    }
}

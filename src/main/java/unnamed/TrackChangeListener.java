package unnamed;

/**
 * The adapter side of the block strip's remove gesture.
 */
public interface TrackChangeListener {
}

package unnamed;

/**
 * Told by the block strip where a dragged row was dropped.
 */
public interface TrackDropListener extends TrackMover {
}

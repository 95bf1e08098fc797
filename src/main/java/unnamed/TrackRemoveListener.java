package unnamed;

/**
 * Told by the block strip when a row is removed by a gesture. The editor removes blocks by button,
 * so it needs nothing here.
 */
public interface TrackRemoveListener {
}

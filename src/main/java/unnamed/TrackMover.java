/*
 * Callback that moves a track, given two int positions i and j.
 */
package unnamed;

public interface TrackMover
{
    void moveTrack(int i, int j);
}

/*
 * Disables the track's play button and shows a progress icon; save posts it to the UI thread
 * before mixing.
 */
package unnamed;

final class ShowBusyRunnable implements Runnable
{

    public final void run()
    {
        if(track.hasPlayButton())
        {
            track.playButton.setEnabled(false);
            track.playButton.setImageResource(R.drawable.ic_media_progress_idle);
        }
    }

    final RecordingTrack track;

    ShowBusyRunnable(RecordingTrack track)
    {
        this.track = track;
    }
}

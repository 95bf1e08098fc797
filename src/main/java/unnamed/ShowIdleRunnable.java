/*
 * Posted after save finishes: re-enables the play button with the play icon, refreshes the block
 * list, and reloads the track's wave when a block is active.
 */
package unnamed;

final class ShowIdleRunnable implements Runnable {

    public final void run() {
        if(track.hasPlayButton()) {
            track.playButton.setEnabled(true);
            track.playButton.setImageResource(R.drawable.ic_media_play);
        }
        BeatBoxActivity.blockAdapter.notifyDataSetChanged();
        if(BeatBoxActivity.activeBlock != null) {
            BeatBoxActivity.loadWave(track.wavPath);
        }
    }

    final RecordingTrack track;

    ShowIdleRunnable(RecordingTrack track) {
        this.track = track;
    }
}

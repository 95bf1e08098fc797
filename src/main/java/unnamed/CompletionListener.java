/*
 * Stops its AudioPlayer when playback finishes, which restores the play icon and clicks any reset
 * button.
 */
package unnamed;

import android.media.MediaPlayer;

final class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    final AudioPlayer player;

    CompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        player.stop();
    }
}

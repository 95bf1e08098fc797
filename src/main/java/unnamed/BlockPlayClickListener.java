/*
 * Handles a row's play button. It makes the clicked position the adapter's currentTrack, writes
 * the track's files through saveFiles, then starts or stops the track. After requesting the
 * redraw, it restores the gray shading on the selected row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

/**
 * Toggles playback of the row's track after bringing its mix up to date.
 */
final class BlockPlayClickListener implements android.view.View.OnClickListener
{

    final BlockListAdapter adapter;
    final ImageButton button;
    final int position;

    BlockPlayClickListener(BlockListAdapter trackadapter, int i, ImageButton imagebutton)
    {
        this.adapter = trackadapter;
        this.position = i;
        this.button = imagebutton;
    }

    public final void onClick(View view)
    {
        // getView also overwrites currentTrack on every bind, so the position captured at bind
        // time is what picks the track here.
        adapter.currentTrack = adapter.tracks.get(this.position);
        // false only when the track has no segments and its old mix file was just deleted. Then
        // there is nothing to play, so the row is only redrawn.
        if (adapter.currentTrack.saveFiles())
        {
            adapter.notifyDataSetChanged();
            if(!adapter.currentTrack.playing)
            {
                // Rebound on each play because getView keeps only the first button a track saw.
                adapter.currentTrack.setPlayButton(this.button);
                adapter.currentTrack.play();
            } else
            {
                adapter.currentTrack.stop();
            }
            // The gray is reapplied because playingRow is the selected row, which may differ from
            // the row whose play button was clicked.
            if(adapter.playingRow != null)
                adapter.playingRow.setBackgroundResource(android.R.color.darker_gray);
            return;
        }
        adapter.notifyDataSetChanged();
    }
}

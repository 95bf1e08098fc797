/*
 * Toggles looping for the track at the row position captured when the listener was built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class LoopClickListener implements android.view.View.OnClickListener
{

    final BlockListAdapter adapter;
    final ImageButton button;
    final int position;

    LoopClickListener(BlockListAdapter trackadapter, int i, ImageButton imagebutton)
    {
        this.adapter = trackadapter;
        this.position = i;
        this.button = imagebutton;
    }

    public final void onClick(View view)
    {
        // Makes that track the adapter's current one and gives it this row's button first, so
        // toggleLoop can recolor that button.
        adapter.currentTrack = adapter.tracks.get(position);
        adapter.currentTrack.rowButton = button;
        adapter.currentTrack.toggleLoop();
    }

}

/*
 * Click handler for a track row's delete control: unless recording is in progress, it shows a
 * yes/no dialog whose positive button hands this listener, with its adapter, row position and loop
 * button, to BlockDeleteConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

/**
 * Asks for confirmation before removing the row's track; does nothing while recording. button is
 * the row's loop button, passed on so the loop shading can be cleared.
 */
final class BlockDeleteClickListener implements android.view.View.OnClickListener
{

    final BlockListAdapter adapter;
    final ImageButton button;
    /**
     * Row index fixed at creation; the confirm step removes tracks.get(position), so it must still
     * match the row when the dialog is confirmed.
     */
    final int position;

    BlockDeleteClickListener(BlockListAdapter trackadapter, int i, ImageButton imagebutton)
    {
        this.adapter = trackadapter;
        this.position = i;
        this.button = imagebutton;
    }

    public final void onClick(View view)
    {
        if(BeatBoxActivity.isRecording)
            return;
        // Do Delete
        // show confirmation dialog.
        (new AlertDialog.Builder(this.adapter.activity)).setIcon(R.drawable.ic_delete).setTitle(R.string.blockAlertTitle).setMessage(R.string.blockAlertMessage).setPositiveButton(R.string.yesButton, new BlockDeleteConfirmListener(this)).setNegativeButton(R.string.noButton, null).show();
    }

}

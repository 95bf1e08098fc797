/*
 * Handles a row's delete button by asking for confirmation in a dialog. The positive button hands
 * this listener to DeleteConfirmListener, which reads the adapter, position and button stored
 * here; cancel does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

final class DeleteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(adapter.activity)
                .setIcon(R.drawable.ic_warning)
                .setTitle(R.string.sound_delete_title)
                .setMessage(R.string.sound_delete_question)
                .setPositiveButton(R.string.action_delete, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();

    }
    final TrackListAdapter adapter;

    final int position;
    
    /**
     * The row's preview button, which the confirm step gives back to the segment when it clears
     * the highlight.
     */
    final ImageButton button;

    DeleteClickListener(TrackListAdapter adapter, int position, ImageButton button) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }
}

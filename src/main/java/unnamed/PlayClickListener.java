package unnamed;

import android.view.View;
import android.widget.ImageButton;

/**
 * Preview button: gives the row's button to the track and calls toggleHighlight. A null lookup means the
 * row is gone.
 */
final class PlayClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Segment track = this.adapter.findItem(this.position);
        if (track == null) return;
        this.adapter.currentItem = track;
    	this.adapter.currentItem.button = this.button;
    	this.adapter.currentItem.toggleHighlight();
    }
    final TrackListAdapter adapter;

    final int position;
    
    final ImageButton button;
    
    PlayClickListener(TrackListAdapter adapter, int position, ImageButton button) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }
}

/*
 * Selects a row. It moves the grey background from the previously selected row to this one and
 * records the track and position in the adapter and in MainActivity. It fills the name field, the
 * text view and the seek bar, dismisses a showing tip popup, loads the track's wave and enables
 * the next button.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

final class RowClickListener implements View.OnClickListener {
    
	@Override
    public final void onClick(View v) {
        Segment track = this.adapter.findItem(this.position);
        // A null lookup means the list shrank after this row was bound, so the click is ignored.
        if (track == null) return;
        if (this.adapter.selectedRow != null) {
    		this.adapter.selectedRow.setBackgroundResource(0);
    	}
    	
		row.setBackgroundResource(android.R.color.darker_gray);
		this.adapter.selectedTrack = track;
		this.adapter.selectedPosition = position;
		MainActivity.selectSound( this.adapter.selectedTrack, this.adapter.selectedPosition );
		this.adapter.nameEdit.setText( this.adapter.selectedTrack.name );
		// This view shows the segment's volume, and the seek bar below is set to the same volume
		// value.
		this.adapter.durationView.setText( String.valueOf( this.adapter.selectedTrack.volume ) );

		this.adapter.nameEdit.setEnabled(true);
    	this.adapter.seekBar.setVisibility(View.VISIBLE);
		this.adapter.seekBar.setEnabled(true);
		this.adapter.seekBar.setProgress( this.adapter.selectedTrack.volume );
		
		// Kept so that the next click on another row can clear this row's background.
		this.adapter.selectedRow = row;
        if (MainActivity.tipPopup != null) {
	    	if (MainActivity.tipPopup.isShown()) MainActivity.tipPopup.dismiss();
        }
        MainActivity.loadWave(this.adapter.selectedTrack.wavPath);
		this.adapter.activity.setNextButtonEnabled(true);
		// Rebinding makes getView repaint every row's background from
		// MainActivity.selectedPosition.
		this.adapter.notifyDataSetChanged();
    }
    final TrackListAdapter adapter;

    final LinearLayout row;
    
    final int position;
    
    RowClickListener(TrackListAdapter adapter, int position, LinearLayout row) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.row = row;
    }
}

/*
 * Handles a row's play/pause button. It resolves the row's segment, dismisses a showing tip popup,
 * and then starts the segment if it is not playing or stops it if it is.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import java.io.IOException;

final class ToggleClickListener implements View.OnClickListener {
    
    @Override
    public final void onClick(View v) {
    	
        Segment track = this.adapter.findItem(this.position);
        // Rows bound before a deletion may point past the end of the list; such clicks do nothing.
        if (track == null) return;
        this.adapter.currentItem = track;
        
        if (MainActivity.tipPopup != null) {
        	if (MainActivity.tipPopup.isShown()) MainActivity.tipPopup.dismiss();
        }
        
      // The segment's playing flag decides the branch. An IOException from play or stop is
      // swallowed, and the segment keeps whatever state it reached.
      if (!this.adapter.currentItem.playing)
      {
          try
          {
              (this.adapter.currentItem).setPlayButton(this.button);
             this.adapter.currentItem.play();
          }
          catch (IOException ex)
          {
              
          }
      }
      else
      {
          try
          {
             this.adapter.currentItem.stop();
          }
          catch (IOException ex)
          {
             
          }
      }
      
    	
    	
    }
    final TrackListAdapter adapter;

    final int position;
    
    final ImageButton button;
    
    ToggleClickListener(TrackListAdapter adapter, int position, ImageButton button) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }
}

/*
 * Carries out a confirmed row deletion. It stops playback and clears the highlight, then either
 * deletes the wav file or journals the removal. It removes the item from the adapter, resets the
 * selection in both the adapter and MainActivity, and, when saving straight to the project file,
 * rewrites the block's segment file.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;
import java.io.IOException;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Segment track = this.parent.adapter.findItem(this.parent.position);
        // The position was captured when the row was bound; if the list has since shrunk, the
        // lookup returns null and nothing happens.
        if (track == null) return;
        
        this.parent.adapter.currentItem = track;
        
      if (this.parent.adapter.currentItem.playing)
      {
          try
          {
             this.parent.adapter.currentItem.stop();
          }
          catch (IOException ex)
          {
             
          }
      }
      
      if (this.parent.adapter.currentItem.highlighted) {
      	this.parent.adapter.currentItem.button = this.parent.button;
      	this.parent.adapter.currentItem.toggleHighlight();
      }

      // In direct-save mode the wav file is deleted at once and the block file is rewritten at the
      // end. Otherwise a RemovedS record is appended for replay, and if journaling throws, the
      // deletion stops before the list changes.
      if (MainActivity.saveToProjectFile) {
	      File f = new File(this.parent.adapter.currentItem.wavPath);
	      if (f.exists()) {
	      	f.delete();
	      }
      } else {
          try {
			ChangeJournal.recordSound( this.parent.adapter.currentItem, false );
		} catch (IOException e) {
			return;
		}
      }
        
      // Removes by the captured position, so it relies on the list not having been reordered since
      // the row was bound.
      this.parent.adapter.items.remove(this.parent.position);
      
      this.parent.adapter.selectedPosition = -1;
      
      this.parent.adapter.selectedTrack = null;
      
      this.parent.adapter.nameEdit.setText( R.string.unselected );
      
      this.parent.adapter.durationView.setText( R.string.unselected );
      
      this.parent.adapter.nameEdit.setEnabled(false);
      
      this.parent.adapter.seekBar.setEnabled(false);
      
      this.parent.adapter.seekBar.setVisibility(View.GONE);
      
      MainActivity.markSelectedDirty();
      
      this.parent.adapter.notifyDataSetChanged();
      MainActivity.markSelectedDirty();

      this.parent.adapter.activity.setNextButtonEnabled( false );
      this.parent.adapter.activity.startBlockTask(null);        
      // This runs before the selection is reset below; after the reset the comparison with -1
      // could no longer match this row.
      if (MainActivity.selectedPosition == this.parent.position) {
          MainActivity.loadWave(null);
      }
      // The rows read the selection from MainActivity, so it is cleared there too.
      MainActivity.selectedPosition = -1;
      MainActivity.selectedSound = null;
	  if (MainActivity.saveToProjectFile) {
		  // Writes the selected block's current segment lines over the file named by its label.
		  ChangeJournal.writeFile(new File(MainActivity.blockAdapter.tracks.get(MainActivity.selectedBlockIndex).label), ChangeJournal.serializeFolderAt(MainActivity.selectedBlockIndex), false);
	  }
    }
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        super();
        this.parent = deleteClickListener;
    }
}

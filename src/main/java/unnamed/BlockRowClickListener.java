/*
 * Handles a tap on a row's top area and makes that row the selection. It writes the adapter's
 * selection fields and the shared editor views, then calls BeatBoxActivity.selectBlock. Finally it
 * redraws the list, so getView shades the row gray and switches the remove buttons to match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Selects a row: stops the previous track's segments, moves the gray shading, fills the editor
 * views, then either remixes the track or reloads its wave.
 */
final class BlockRowClickListener implements android.view.View.OnClickListener
{
    final BlockListAdapter adapter;
    final ImageButton button;
    final int position;
    final LinearLayout row;

    BlockRowClickListener(BlockListAdapter trackadapter, ImageButton imagebutton, LinearLayout linearlayout, int i)
    {
        this.adapter = trackadapter;
        this.button = imagebutton;
        this.row = linearlayout;
        this.position = i;
    }

    public final void onClick(View view)
    {
        // Selection is locked while recording.
        if(BeatBoxActivity.isRecording)
            return;
        // Segments are stopped while selectedIndex still points at the old track. After a delete
        // it is -1 and this step is skipped.
        if(this.adapter.selectedIndex != -1)
        {
            // Looked up through the static blockAdapter, so this adapter must be that instance for
            // the right segments to stop. An IOException from one segment is dropped, and the loop
            // goes on to the rest.
            for(Segment segment : BeatBoxActivity.blockAdapter.getTrack(this.adapter.selectedIndex).sourceList.items)
            {
                if(segment.playing)
                    try { segment.stop(); } catch (java.io.IOException e) { }
            }
        }
        if(this.adapter.playingRow != null)
            this.adapter.playingRow.setBackgroundResource(0);
        if(this.adapter.highlightRow != null)
            this.adapter.highlightRow.setBackgroundResource(0);
        // activeButton and playingRow are set before the redraw, so getView and setRecording act
        // on this row.
        this.adapter.activeButton = this.button;
        this.row.setBackgroundResource(android.R.color.darker_gray);
        // Taken from tracks at the captured position. If the list changed after the bind without a
        // redraw, this picks whatever track now sits there, or throws if the position is past the
        // end.
        this.adapter.selectedTrack = this.adapter.tracks.get(this.position);
        this.adapter.selectedIndex = this.position;
        BeatBoxActivity.selectBlock(this.adapter.selectedTrack, this.adapter.selectedIndex);
        this.adapter.titleEdit.setText(this.adapter.selectedTrack.name);
        this.adapter.timeView.setText(String.valueOf(this.adapter.selectedTrack.volume));
        this.adapter.titleEdit.setEnabled(true);
        this.adapter.volumeBar.setEnabled(true);
        this.adapter.volumeBar.setVisibility(View.VISIBLE);
        this.adapter.volumeBar.setProgress(this.adapter.selectedTrack.volume);
        BeatBoxActivity.soundList.setAdapter(BeatBoxActivity.blockAdapter.getTrack(this.adapter.selectedIndex).sourceList);
        this.adapter.playingRow = this.row;
        // A dirty track is remixed by save. When host is set, save posts ShowIdleRunnable, which
        // reloads the wave. A clean track only reloads its existing file.
        if(this.adapter.selectedTrack.dirty) {
            this.adapter.selectedTrack.save();
        } else {
            BeatBoxActivity.loadWave(this.adapter.selectedTrack.wavPath);
        }
        if(BeatBoxActivity.tipPopup != null && BeatBoxActivity.tipPopup.isShown())
            BeatBoxActivity.tipPopup.dismiss();
        // Turned off on every selection. Nothing in this listener turns it back on.
        this.adapter.activity.setNextButtonEnabled(false);
        // Redraws so the shading and remove buttons follow the new selection.
        this.adapter.notifyDataSetChanged();
    }

}

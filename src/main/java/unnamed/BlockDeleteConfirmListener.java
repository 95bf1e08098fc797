/*
 * Carries out a confirmed track delete: stops the track, deletes its folder or records its removal
 * depending on BeatBoxActivity.saveToProjectFile, takes it out of the adapter's list, moves the
 * shared selection in BeatBoxActivity and resets the adapter's editor widgets. Every early return
 * happens before the removal, so the track stays in the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Removes the track after the user confirms.
 */
final class BlockDeleteConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final BlockDeleteClickListener listener;

    BlockDeleteConfirmListener(BlockDeleteClickListener deleteclicklistener)
    {
        listener = deleteclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int k)
    {
        BlockListAdapter adapter = listener.adapter;
        adapter.clearHighlight();
        // currentTrack is set here and stays set even when an early return keeps the track.
        adapter.currentTrack = adapter.tracks.get(listener.position);
        // Playback and looping are stopped first so the track's player and loop button are
        // released before it leaves the list.
        if(adapter.currentTrack.playing) {
            adapter.currentTrack.stop();
        }
        if(adapter.currentTrack.looping)
        {
            adapter.currentTrack.rowButton = listener.button;
            adapter.currentTrack.toggleLoop();
        }
        // Deletes the track folder. If the folder cannot be deleted, the whole delete is abandoned
        // and the track stays in the list; a folder already missing counts as deleted.
        if(BeatBoxActivity.saveToProjectFile)
        {
            File dir = new File(adapter.currentTrack.folderPath);
            ChangeJournal.deleteRecursively(dir);
            if(dir.exists())
                return;
        }
        // If the folder change cannot be recorded, the track stays in the list.
        try
        {
            if(!BeatBoxActivity.saveToProjectFile)
                ChangeJournal.recordBlock(adapter.currentTrack, false);
        }
        catch (IOException e)
        {
            return;
        }
        adapter.tracks.remove(listener.position);
        // The old selection, used to tell whether the removed track was the one shown.
        int l = BeatBoxActivity.selectedBlockIndex;
        // Keeps the selection on the same track when a row at or above it goes: removing row 1
        // while 3 is selected gives 2. Removing row 5 keeps 3, and with no selection (-1) the
        // index becomes 0.
        if(adapter.selectedIndex > 0 && listener.position <= adapter.selectedIndex)
            BeatBoxActivity.selectedBlockIndex = adapter.selectedIndex - 1;
        else
            BeatBoxActivity.selectedBlockIndex = Math.max(0, adapter.selectedIndex);
        // Shows the sound list of the track now at the selected index.
        BeatBoxActivity.soundList.setAdapter(BeatBoxActivity.blockAdapter.tracks.get(BeatBoxActivity.selectedBlockIndex).sourceList);
        adapter.highlightRow = null;
        // Clears the selection and disables the editor until a row is picked again. pendingReset
        // lets the next bind choose the new activeButton.
        adapter.selectedIndex = -1;
        adapter.selectedTrack = null;
        adapter.titleEdit.setText(R.string.blockMetaDuration);
        adapter.timeView.setText(R.string.blockMetaDuration);
        adapter.titleEdit.setEnabled(false);
        adapter.volumeBar.setEnabled(false);
        adapter.volumeBar.setVisibility(View.GONE);
        adapter.pendingReset = Boolean.valueOf(true);
        // Reloads the waveform only when the removed row was the one selected before the delete.
        if(l == listener.position)
            BeatBoxActivity.loadWave(adapter.getTrack(BeatBoxActivity.selectedBlockIndex).wavPath);
        adapter.notifyDataSetChanged();
        // Settings are saved only in project-file mode.
        if(BeatBoxActivity.saveToProjectFile)
        {
            ChangeJournal.saveSettings(true);
            return;
        }else
            return;
    }

}

/*
 * Backs a ListView of RecordingTrack rows and keeps one selected track in step with a shared title
 * field, volume bar, volume text and the activity's segment list. getView binds each row, applies
 * the selection shading and the hidden-row visibility, and attaches new listeners that capture the
 * row's position. Those listeners write back into this adapter's package-private fields
 * (playingRow, highlightRow, activeButton, selectedIndex, currentTrack) and into BeatBoxActivity
 * statics. They then call notifyDataSetChanged so getView redraws with the new state. Selection
 * also depends on the statics selectedBlockIndex, selectedPosition and isRecording, which are set
 * outside this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the block list. Each row has play, remove and loop buttons, and selecting a row
 * loads that track into the shared title, volume and segment views.
 */
public final class BlockListAdapter extends BaseAdapter implements TrackMover, TrackChangeListener
{
    /**
     * context must be a BeatBoxActivity or the cast throws. selectedIndex ends up as position, replacing
     * the 0 written just before. basePath always ends with a slash.
     */
    public BlockListAdapter(RecordingTrack currentBlock, RecordingTrack selectedBlock, RecordingTrack defaultBlock, EditText editText, int position, Context context, TextView textView, SeekBar seekBar, String directory, ListView listView)
    {
        // Starts empty. Callers fill the public tracks list themselves and must call
        // notifyDataSetChanged before the list shows the change.
        tracks = new ArrayList<RecordingTrack>();
        selectedIndex = 0;
        currentTrack = currentBlock;
        selectedTrack = selectedBlock;
        defaultTrack = defaultBlock;
        titleEdit = editText;
        selectedIndex = position;
        activity = (BeatBoxActivity) context;
        timeView = textView;
        volumeBar = seekBar;
        // Example: directory "rec" gives "rec/", and "rec/" gives "rec//", because the slash is
        // appended without any check.
        basePath = (new StringBuilder()).append(directory).append("/").toString();
        this.listView = listView;
        // -1 means no row is hidden.
        hideIndex = -1;
    }

    /**
     * Sets selectedIndex to -1, which BlockRowClickListener reads as no previous track whose
     * segments need stopping. playingRow, highlightRow and activeButton keep their old rows, and
     * the list is not redrawn here.
     */
    public final void clear()
    {
        tracks.clear();
        selectedIndex = -1;
    }

    public final int getCount()
    {
        return tracks.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getCount()-1. Listeners call it with positions
     * captured at bind time, so the list must be redrawn after tracks shrinks.
     */
    public final RecordingTrack getTrack(int i)
    {
        return tracks.get(i);
    }

    public final Object getItem(int i)
    {
        return getTrack(i);
    }

    /**
     * Ids are positions, so they change whenever tracks are moved or removed.
     */
    public final long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * Rewrites every piece of per-position state on each call: background, visibility, remove
     * button, loop shading and listeners. This matters because a recycled row can carry another
     * position's values.
     */
    public final View getView(final int pos, View row, ViewGroup viewgroup)
    {
        TextView titleView;
        if(row == null)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(activity);
            // Inflated without a parent, so the ListView adds the row itself and the root's
            // layout_ attributes from the XML are not applied.
            row = layoutinflater.inflate(R.layout.block_row, null);
        }
        titleView = (TextView)row.findViewById(R.id.blockTitleText);
        TextView subtitleView = (TextView)row.findViewById(R.id.blockSubTitleText);
        LinearLayout rowLayout = (LinearLayout)row.findViewById(R.id.blockRow);
        LinearLayout rowTop = (LinearLayout)row.findViewById(R.id.blockRowTop);
        LinearLayout spacer = (LinearLayout)row.findViewById(R.id.blockRowTopSpacer);
        ImageButton playButton = (ImageButton)row.findViewById(R.id.blockPlaybackButton);
        ImageButton removeButton = (ImageButton)row.findViewById(R.id.blockRemoveButton);
        ImageButton loopButton = (ImageButton)row.findViewById(R.id.blockLoopButton);
        // Cleared first because a recycled row may still carry another position's shading.
        rowLayout.setBackgroundResource(0);
        // The selected block's row is gray while a row is selected (playingRow set); otherwise it
        // gets the shadow and is remembered as highlightRow.
        if(pos == BeatBoxActivity.selectedBlockIndex)
            if(playingRow != null)
                rowLayout.setBackgroundResource(android.R.color.darker_gray);
            else
            {
                rowLayout.setBackgroundResource(R.drawable.shadow);
                highlightRow = rowLayout;
            }
        // Only acts while a row is hidden. Recycled rows are switched back to visible.
        if(hideIndex != -1)
            if(pos == hideIndex)
            {
                if(row.getVisibility() == View.VISIBLE)
                    row.setVisibility(android.view.View.INVISIBLE);
            } else
            {
                if(row.getVisibility() == View.INVISIBLE)
                    row.setVisibility(android.view.View.VISIBLE);
            }
        playButton.setSoundEffectsEnabled(false);
        removeButton.setSoundEffectsEnabled(false);
        loopButton.setSoundEffectsEnabled(false);
        rowLayout.setSoundEffectsEnabled(false);
        // With a single track the remove button is disabled. If nothing is recording and no
        // position is selected, the lone row is selected just as a row click would do.
        if(tracks.size() <= 1)
        {
            // The list view calls getView only while getCount is above zero, so this branch runs
            // with exactly one track. singleRow keeps that row for other code.
            singleRow = rowLayout;
            removeButton.setEnabled(false);
            removeButton.setImageResource(R.drawable.ic_delete_off);
            if(!BeatBoxActivity.isRecording && BeatBoxActivity.selectedPosition == -1)
            {
                // These steps mirror BlockRowClickListener.onClick, minus its segment stopping,
                // its save or wave load, and its redraw. A change to the selection steps belongs
                // in both places.
                if(playingRow != null)
                    playingRow.setBackgroundResource(0);
                if(highlightRow != null)
                    highlightRow.setBackgroundResource(0);
                activeButton = removeButton;
                rowLayout.setBackgroundResource(android.R.color.darker_gray);
                selectedTrack = tracks.get(pos);
                selectedIndex = pos;
                BeatBoxActivity.selectBlock(selectedTrack, selectedIndex);
                titleEdit.setText(selectedTrack.name);
                timeView.setText(String.valueOf(selectedTrack.volume));
                titleEdit.setEnabled(true);
                volumeBar.setEnabled(true);
                volumeBar.setVisibility(View.VISIBLE);
                volumeBar.setProgress(selectedTrack.volume);
                // Reads the track through the static blockAdapter, so it shows this adapter's
                // track only when blockAdapter is this instance.
                BeatBoxActivity.soundList.setAdapter(BeatBoxActivity.blockAdapter.getTrack(selectedIndex).sourceList);
                // With playingRow set, later binds of the selected block's row take the gray
                // branch above instead of the shadow.
                playingRow = rowLayout;
            }
        } else
        {
            // Reset here because the row may have been recycled from a time when the list had one
            // track.
            removeButton.setEnabled(true);
            removeButton.setImageResource(R.drawable.ic_delete);
        }
        // Reassigned for every row drawn, so after a layout pass this holds the last row drawn,
        // not the selected track.
        currentTrack = tracks.get(pos);
        // A track keeps the first play button it was bound to. PlayClickListener rebinds it on
        // each play.
        if(!currentTrack.hasPlayButton())
            currentTrack.setPlayButton(playButton);
        // Both branches set the background, so a recycled row never keeps another track's loop
        // shading.
        if(currentTrack.looping)
            loopButton.setBackgroundResource(android.R.color.darker_gray);
        else
            loopButton.setBackgroundResource(0);
        titleView.setText(currentTrack.name);
        // Example: a length of 12 with a seconds string of " sec" shows "12 sec". Any spacing
        // comes from the resource.
        subtitleView.setText((new StringBuilder()).append(currentTrack.length).append(activity.getString(R.string.seconds)).toString());

        // pendingReset is set after a delete. The next row drawn at the new selection, or the last
        // row when no block is selected, becomes activeButton. While pendingReset is still null,
        // unboxing throws, and the catch ignores it.
        try
        {
            if(BeatBoxActivity.selectedBlockIndex == -1)
            {
                // Example: with three tracks and no selected block, only the bind of pos 2 clears
                // pendingReset and takes its remove button.
                if(pendingReset.booleanValue() && pos == getCount() - 1)
                {
                    pendingReset = Boolean.valueOf(false);
                    activeButton = removeButton;
                }
            } else
            if(pendingReset.booleanValue() && pos == BeatBoxActivity.selectedBlockIndex)
            {
                pendingReset = Boolean.valueOf(false);
                activeButton = removeButton;
            }
        }
        catch(Exception e) { }

        // Listeners are rebuilt on every bind so they capture the current pos. The spacer gets a
        // no-op listener so taps on it are consumed.
        spacer.setOnClickListener(new EmptyClickListener(this));
        // The row listener gets this row's remove button and layout so that a click can make them
        // activeButton and playingRow.
        rowTop.setOnClickListener(new BlockRowClickListener(this, removeButton, rowLayout, pos));
        playButton.setOnClickListener(new BlockPlayClickListener(this, pos, playButton));
        removeButton.setOnClickListener(new BlockDeleteClickListener(this, pos, loopButton));
        loopButton.setOnClickListener(new LoopClickListener(this, pos, loopButton));

        return row;
    }

    @Override
    public final void moveTrack(int i, int j)
    {
        // Removes before inserting, so j indexes the shortened list. Example: [A, B, C] with
        // moveTrack(0, 2) gives [B, C, A], and moveTrack(2, 0) gives [C, A, B]. Selected indexes
        // are left as they were, and the list is not redrawn.
        RecordingTrack track = tracks.get(i);
        tracks.remove(i);
        tracks.add(j, track);
    }

    /**
     * Removes the selected row's shading and forgets that row.
     */
    public final void clearHighlight()
    {
        // Only playingRow is reset. highlightRow keeps its shadow until the next row click or the
        // single-track selection clears it.
        if(playingRow != null)
        {
            playingRow.setBackgroundResource(0);
            playingRow = null;
        }
    }

    /**
     * Sets the icon of the remove button in the selected row. true and false use the icons for the
     * button's disabled and enabled states. Does nothing before a row has been selected.
     */
    public final void setRecording(boolean flag)
    {
        // activeButton is set by a row click, by the single-track selection in getView and by the
        // reset that follows a delete.
        if(activeButton != null)
            if(flag)
                activeButton.setImageResource(R.drawable.ic_delete_off);
            else
                activeButton.setImageResource(R.drawable.ic_delete);
    }

    /**
     * Public and changed directly by callers. The adapter reads this same list, so a change shows
     * on the next redraw.
     */
    public List<RecordingTrack> tracks;
    public RecordingTrack selectedTrack;
    public LinearLayout singleRow;
    LinearLayout playingRow;  // selected row, shown with a gray background
    LinearLayout highlightRow; // row of the selected block, shaded while no row is selected
    ImageButton activeButton;  // remove button in the selected row
    /**
     * Index of the selected track, or -1 after clear. The row listener reads it to stop the old
     * track's segments.
     */
    int selectedIndex;
    RecordingTrack currentTrack;
    RecordingTrack defaultTrack;
    EditText titleEdit;
    BeatBoxActivity activity;
    TextView timeView;
    SeekBar volumeBar;
    String basePath;
    ListView listView;
    /**
     * Null until the first delete sets it.
     */
    public Boolean pendingReset;
    /**
     * Position of the row that getView makes invisible. It is read on every bind.
     */
    public int hideIndex;
}

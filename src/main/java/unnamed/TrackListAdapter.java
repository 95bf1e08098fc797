/*
 * Backs a list of segments. getView inflates or reuses sound_row views, paints the selection from
 * MainActivity.selectedPosition, binds the highlight, play icon, name and duration, and attaches
 * new listeners that carry the row's position. Those listeners write back into the shared fields
 * here, such as currentItem, selectedTrack, selectedPosition, selectedRow and the name, text and
 * seek-bar views, and they mutate items before calling notifyDataSetChanged.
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
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TrackListAdapter extends BaseAdapter
{
	
    /**
     * Set each time position 0 is bound, so these hold the views last used for row 0, and
     * recycling may later give those views to another row.
     */
    public View firstRowView;

	public ImageButton firstToggleButton;

	/**
	 * List of items
	 */
	public List<Segment> items = new ArrayList<Segment>();
	
	@Override
    public final Object getItem(int position) {
        return this.itemAt(position);
    }
	
    /**
     * Arguments are stored crosswise: selected goes to currentItem, defaultItem to selectedTrack
     * and selectedTrack to defaultTrack. The context must be a MainActivity, or the cast throws.
     */
    public TrackListAdapter(Segment selected, Segment defaultItem, Segment selectedTrack, EditText nameEdit, int selectedPosition, Context context, TextView totalDuration, SeekBar timeSeekbar, String path, int[] pointsIn, int[] pointsOut) {
        this.currentItem = selected;
        this.selectedTrack = defaultItem;
        this.defaultTrack = selectedTrack;
        this.nameEdit = nameEdit;
        this.selectedPosition = selectedPosition;
        this.activity = (MainActivity) context;
        this.durationView = totalDuration;
        this.seekBar = timeSeekbar;
        this.label = path;
        this.inflater = LayoutInflater.from(context);
        this.ranks = pointsIn;
        this.thresholds = pointsOut;
    }

    private int[] ranks;
	
	private int[] thresholds; 
	
    /**
	 * Seekbar of item time
	 */
	SeekBar seekBar;
	
    /**
	 * Activity
	 */
	MainActivity activity;
	
	LinearLayout selectedRow;

    /**
	 * Activity's inflater
	 */
	private LayoutInflater inflater;
	
	/**
	 * The delete confirmation sets this to -1 to mean no selection.
	 */
	int selectedPosition = 0;
	
	TextView durationView;
	
	public Segment selectedTrack;
	
	Segment defaultTrack;
	
	EditText nameEdit;
	
	String label;
    
	@Override
	public final int getCount()
	{
		return this.items.size();
	}
	
    public final Segment itemAt(int position)
    {
        return this.items.get(position);
    }

	Segment currentItem;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		// No view yet - Generate new row
		if (view == null)
		{
			LayoutInflater inflater;
			inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.sound_row, parent, false);
		}
		
		final TextView title = (TextView) view.findViewById(R.id.title);
		final TextView duration = (TextView) view.findViewById(R.id.dur);
		final LinearLayout background = (LinearLayout) view.findViewById(R.id.row);
		ImageButton playButton = (ImageButton) view.findViewById(R.id.play_pause_button);
		ImageButton removeButton = (ImageButton) view.findViewById(R.id.rem);
		ImageButton previewButton = (ImageButton) view.findViewById(R.id.preview_icon);
		if (MainActivity.selectedPosition == position)
		{
			background.setBackgroundResource(android.R.color.darker_gray);
		} else {
			background.setBackgroundResource(0);
		}
		
		if (position == 0) {
		    firstRowView = background;
		    firstToggleButton = playButton;
		}
		
		playButton.setSoundEffectsEnabled(false);
		removeButton.setSoundEffectsEnabled(false);
		previewButton.setSoundEffectsEnabled(false);
		background.setSoundEffectsEnabled(false);
		
		// Delete button of the row
		removeButton.setOnClickListener(new DeleteClickListener(this, position, previewButton));
		
		// New listeners are made on every bind, replacing those on a recycled view, so each one
		// captures the current position.
		previewButton.setOnClickListener(new PlayClickListener(this, position, previewButton));
		
		playButton.setOnClickListener(new ToggleClickListener(this, position, playButton));
		// Overwritten on every bind, so currentItem holds the last bound row rather than a
		// selection; listeners reset it to their own segment before using it.
		this.currentItem = this.itemAt(position);

	    if (this.currentItem == null) return view;
	    // Bind items
			if (this.currentItem.highlighted) {
				previewButton.setBackgroundResource(android.R.color.darker_gray);
			} else {
				previewButton.setBackgroundResource(0);
			}
			
			if (this.currentItem.playing)
		      {
		        playButton.setImageResource(R.drawable.ic_pause);
		      }
		      else
		      {
		        playButton.setImageResource(R.drawable.ic_play);
		      }
			title.setText(this.currentItem.name);
			// The duration number is followed directly by the seconds string resource.
			duration.setText(this.currentItem.duration + this.activity.getString(R.string.seconds));
			
	    background.setOnClickListener(new RowClickListener(this, position, background));
		
		return view;
	}

	/**
	 * Unlike itemAt, returns null for an index at or past the end, which is what the listeners
	 * check when their captured position is stale.
	 */
	public final Segment findItem(int index)
    {
        if (this.items.size() <= index)
        {
            return null;
        }

        return this.items.get(index);
    }

	@Override
	public final long getItemId(int id)
	{
		// The id is simply the position.
		return id;
	}
	
}

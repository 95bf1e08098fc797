package unnamed;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import java.io.File;

/**
 * 
 * AudioPlayer base class for file playback through a MediaPlayer.
 *
 */
public class AudioPlayer
{

	public AudioPlayer()
	{
		name = "";
		looping = false;
		fileExists = false;
		ready = false;
		// Scale used by the volume curve for volumes 0 to 100.
		volumeRange = 100;
	}

	/**
	 * Set the UI play button for the player.
	 * This button will change icons when the media is playing
	 */
	public final void setPlayButton(ImageButton btn)
	{
		playButton = btn;
	}

    /**
     * Check if this instance has play button.
     */
	public final boolean hasPlayButton()
	{
		return playButton != null;
	}

    /**
     * Begin playback.
     * this sets the play button icon to "pause".
     *
     * `playing` is set to true;
     *
     */
	public final void play()
	{
		// Each play goes through prepare, which releases the old MediaPlayer and builds a new one.
		// Exceptions are ignored, so a failure leaves playing unchanged.
		try
		{
			prepare();
			if(ready)
			{
				player.start();
				playing = true;
				if(playButton != null)
					playButton.setImageResource(R.drawable.ic_media_pause);
			}
		}
		catch(Exception e) { }
	}

	/**
     * Stop playback.
     * Does not teardown the underlying MediaPlayer, so you can call
     * `play` again if you wish.
     *
     * `playing` is set to false;
     *
	 */
	public final void stop()
	{
		try
		{
			if(ready)
			{
				player.stop();
				playing = false;
				if(playButton != null)
					playButton.setImageResource(R.drawable.ic_media_play);
				// resetButton is clicked once and then dropped, so it fires only on the first stop
				// after it is set.
				if(resetButton != null)
				{
					resetButton.performClick();
					resetButton = null;
				}
			}
		}
		catch(Exception e) { }
	}

    /**
     * Change the volume (0-100) of this player that will be applied to media
     * during playback.  This is just a scalar applied to media to decrease volume.
     * (it can't make sounds louder.)
     *
     */
	public final void setVolume(int volume)
	{
		this.volume = volume;
		if(player != null)
		{
			float volumeScalar = volumeScalar(volume, volumeRange);
			player.setVolume(volumeScalar, volumeScalar);
		}
	}

	/**
	 * Logarithmic curve: volume 0 gives 0, 50 gives about 0.15, 90 gives 0.5, and range and
	 * above give 1.0.
	 */
	static float volumeScalar(int volume, int range)
	{
		return volume >= range ? 1f : (float)(1D - Math.log(range - volume) / Math.log(range));
	}

    /** 
     * Prepare the underlying MediaPlayer for playback.
     * This is automatically called by play().
     */
	protected final void prepare()
	{
		try
		{
			// A failed prepare leaves the player unprepared, so play and stop skip it.
			ready = false;
			fileExists = checkFileExists();
			if(fileExists)
			{
				if(player != null)
					player.release();
				player = new MediaPlayer();
				player.setDataSource(wavPath);
				// Looping and volume are copied to every new player so settings made earlier carry
				// over.
				player.setLooping(looping);
				volumeRange = 100;
				float volumeScalar = volumeScalar(volume, volumeRange);
				player.setVolume(volumeScalar, volumeScalar);
				player.setOnCompletionListener(new CompletionListener(this));
                // Synchronous; blocks the calling thread until the file is ready.
                player.prepare();
				ready = true;
			}
		}
		catch(Exception e) { }
	}

    /** 
     * Check to see if the `wavPath` file exists on disk.
     */
	protected final Boolean checkFileExists()
	{
		return new File(wavPath).exists();
	}

	public String wavPath;
	public String folderPath;
	public String name;
	public int length;
	public int volume;
	public boolean playing;
	public boolean looping;
	public boolean fileExists;
	protected MediaPlayer player;
	protected ImageButton playButton;
	protected ImageButton resetButton;
	public boolean ready;
	protected int volumeRange;
}

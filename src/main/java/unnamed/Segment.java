/*
 * Holds one take's data and drives both its playback, through a MediaPlayer created on each play
 * call, and its recording, through the WavRecorder built in the constructor. The row's buttons are
 * attached afterward and may be null, so every icon change checks them first. After recording
 * stops, duration is replaced by the measured length of the written WAV.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import java.io.File;
import java.io.IOException;

/**
 * One recorded sound of a block: its WAV at wavPath inside folderPath, a volume 0-100 that is both
 * its playback gain and its weight in the block mix, and its duration in seconds (or the fixed
 * take length in ms, or -1, until the take is measured).
 */
public class Segment {

    public String name;
    public String wavPath;
    public String folderPath;
    public int volume;
    public int duration;
    public boolean playing;
    public boolean highlighted;
    public boolean recording;
    /** The row's highlight button, or the record button while this is the take being recorded. */
    public ImageButton button;
    public WavRecorder audioRecorder;
    private ImageButton playButton;
    private MediaPlayer player;

    public Segment(String name, String wav, String folder, int volume, boolean playing, int duration) {
        this.name = name;
        this.wavPath = wav;
        this.folderPath = folder;
        this.volume = volume;
        this.playing = playing;
        this.duration = duration;
        // Each segment owns one WavRecorder, which writes to the path given here.
        this.audioRecorder = new WavRecorder(this, wav);
    }

    /**
     * The button whose icon shows ic_pause while playing and ic_play otherwise.
     */
    public void setPlayButton(ImageButton button) {
        playButton = button;
    }

    /**
     * Plays the WAV from the start at the segment's volume. When it ends, stop runs.
     */
    public void play() throws IOException {
        // Calling play while already playing restarts from the beginning, because the old player
        // is released before a new one is made.
        if (player != null)
            player.release();
        player = new MediaPlayer();
        player.setDataSource(wavPath);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    // When playback reaches its natural end, it takes the same path as a user
                    // stop: the player is released and the icon is reset.
                    stop();
                } catch (IOException e) {
                }
            }
        });
        player.prepare();
        // The volume is applied after prepare and before start, so the first samples already play
        // at the chosen gain.
        applyVolume();
        player.start();
        playing = true;
        if (playButton != null)
            playButton.setImageResource(R.drawable.ic_pause);
    }

    public void stop() throws IOException {
        if (player != null) {
            // The player is stopped before it is released, and then set to null so that setVolume
            // and a second stop leave the freed player alone.
            player.stop();
            player.release();
            player = null;
        }
        playing = false;
        if (playButton != null)
            playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Keeps the volume for the mix and applies it to a live player.
     */
    public void setVolume(int volume) throws IOException {
        this.volume = volume;
        // Without a live player the value is only stored, and the next play applies it.
        if (player != null)
            applyVolume();
    }

    /**
     * The logarithmic curve of AudioPlayer: 0 is silent, 50 about 0.15, 90 about 0.5, 100 full.
     */
    private void applyVolume() {
        float gain = AudioPlayer.volumeScalar(volume, 100);
        player.setVolume(gain, gain);
    }

    /**
     * Toggles the highlight and shades button to match.
     */
    public void toggleHighlight() {
        highlighted = !highlighted;
        // Resource 0 clears the background.
        if (button != null)
            button.setBackgroundResource(highlighted ? android.R.color.darker_gray : 0);
    }

    /**
     * Ends the take if the timed stop has not already done so, frees the microphone, gives the
     * record button back and measures the take.
     */
    public void stopRecording() {
        // Stopping and then releasing frees the microphone. The duration is measured only after
        // the file is finished.
        audioRecorder.stop();
        audioRecorder.release();
        if (button != null) {
            button.setImageResource(R.drawable.ic_record);
            button.setEnabled(true);
        }
        duration = measureLength();
    }

    /**
     * The WAV's length in whole seconds, rounded; 0 when the file is missing or unreadable.
     */
    public int measureLength() {
        try {
            WavFile wav = WavFile.open(new File(wavPath));
            wav.close();
            // For example, 220500 frames at 44100 Hz gives 5 s, and 66150 frames gives 1.5 s,
            // which rounds to 2. A zero rate returns 0 instead of dividing by zero.
            return wav.sampleRate == 0 ? 0 : (int) Math.round((double) wav.numFrames / wav.sampleRate);
        } catch (IOException | WavFormatException e) {
            return 0;
        }
    }
}

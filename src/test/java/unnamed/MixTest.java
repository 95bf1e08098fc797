/*
 * Builds the project "Song" from real 16-bit mono PCM files and checks what the editor writes and
 * plays. A block mix sums its sounds scaled by volume and divides by their count, and the project
 * mix joins block mixes in strip order. Single sounds and mixes start, stop and end, and the mix
 * can be shared as a file. pcm writes the test input, samples reads a result back and checks its
 * header, and song builds the shared fixture.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Editor.*;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Playing sounds, block mixes and the project mix; preview and share of the mix. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MixTest {
    /**
     * Five frames and three frames, so the block mix must pad the shorter sound with silence.
     */
    static final short[] KICK = {8000, -8000, 16000, 4000, 1000};
    static final short[] SNARE = {4000, 4000, -12000};

    @Before
    public void setUp() {
        prepare(false);
        // Every media source reports a length of 5000 ms and no preparation delay, so moving the
        // clock by 5000 ms reaches the end of any playback.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    static void pcm(File f, short... samples) throws Exception {
        // A canonical 44-byte header followed by the samples, little-endian as WAV requires.
        ByteBuffer h = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The fields in order are: RIFF size (36 plus the data bytes), fmt chunk size 16, PCM
        // format 1, one channel, 8000 Hz, byte rate 16000 (8000 times two bytes), block align 2,
        // 16 bits per sample, then the data size. For KICK's five samples this gives a 54-byte
        // file, a RIFF size of 46 and a data size of 10.
        h.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) h.putShort(s);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(h.array());
        }
    }

    /** Header fields checked, then the samples returned. */
    static short[] samples(File f, int frames) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The file must hold exactly the header and the expected frames, with nothing after them.
        assertEquals(44 + frames * 2, b.limit());
        assertEquals(36 + frames * 2, b.getInt(4));
        // Offsets 20 to 34 read format, channels, rate, byte rate, block align and bit depth,
        // matching what pcm writes.
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(8000, b.getInt(24));
        assertEquals(16000, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals(frames * 2, b.getInt(40));
        short[] s = new short[frames];
        for (int i = 0; i < frames; i++) s[i] = b.getShort(44 + 2 * i);
        return s;
    }

    /** Block "Beat" holds Kick at volume 100 and Snare at 50; block "Fill" holds Kick alone. */
    static BeatBoxActivity song() throws Exception {
        String pbbi = project("Song", new String[]{"Beat", "Kick", "Snare"}, new String[]{"Fill", "Kick"});
        File beat = new File(base(), "Song/Beat");
        pcm(new File(beat, "Sounds/Kick.wav"), KICK);
        pcm(new File(beat, "Sounds/Snare.wav"), SNARE);
        pcm(new File(base(), "Song/Fill/Sounds/Kick.wav"), KICK);
        // Changes only the Snare line's volume field in Beat.bbbi, from 100 to 50.
        write(new File(beat, "Beat.bbbi"), read(beat + "/Beat.bbbi").replace("Snare.wav;" + beat + "/Sounds;100;",
                "Snare.wav;" + beat + "/Sounds;50;"));
        return open(pbbi);
    }

    /**
     * Each frame is the sum of every sound scaled by volume/100, divided by the number of sounds.
     * Frame 0 is (8000 + 4000 × 0.5) / 2 = 5000, and frame 3 is (4000 + 0) / 2 = 2000 once Snare
     * has run out.
     */
    static final short[] BEAT = {5000, -3000, 5000, 2000, 500};

    @Test
    public void blockMixAveragesItsSoundsByVolume() throws Exception {
        song();
        // Playing a block first writes its mix to its own wav, then starts that file.
        click(blockRow(0, R.id.blockPlaybackButton));
        RecordingTrack beat = BeatBoxActivity.blockAdapter.getTrack(0);
        assertArrayEquals(BEAT, samples(new File(beat.wavPath), 5));
        assertTrue(beat.playing);
        // dirty is cleared once the mix has been written.
        assertFalse(beat.dirty);
        click(blockRow(0, R.id.blockPlaybackButton));
        assertFalse(beat.playing);
        android.media.MediaPlayer first = beat.player;
        click(blockRow(0, R.id.blockPlaybackButton));
        // END is the state of a released player, so the first player must be released when the
        // block plays again.
        assertEquals("played again, the old player is let go", ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void playAndStopOneSound() throws Exception {
        song();
        ImageButton play = (ImageButton) soundRow(0, R.id.play_pause_button);
        click(play);
        Segment kick = BeatBoxActivity.blockAdapter.getTrack(1).sourceList.itemAt(0);
        assertTrue(kick.playing);
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        assertFalse(kick.playing);
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        // 5000 ms is the length set in setUp, so this runs playback to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse("stopped at its end", kick.playing);
    }

    @Test
    public void projectMixJoinsBlocksInStripOrderAndPlays() throws Exception {
        BeatBoxActivity a = song();
        // btn_tipBody starts the project mix, and btn_tipPrev stops it.
        ImageButton play = a.findViewById(R.id.btn_tipBody), stop = a.findViewById(R.id.btn_tipPrev);
        click(play);
        Recorder mix = BeatBoxActivity.recorder;
        // Beat's mix and Fill's Kick are five frames each, so the joined mix has ten.
        assertEquals(10, mix.frameCount);
        short[] joined = new short[10];
        System.arraycopy(BEAT, 0, joined, 0, 5);
        System.arraycopy(KICK, 0, joined, 5, 5);
        assertArrayEquals(joined, samples(new File(base(), "Song/Song.wav"), 10));
        assertTrue(mix.playing);
        // While the mix plays, play is disabled; stopping the mix enables play and disables stop.
        assertFalse(play.isEnabled());
        click(stop);
        assertFalse(mix.playing);
        assertTrue(play.isEnabled());
        assertFalse(stop.isEnabled());
        click(play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse("stopped at its end", mix.playing);
        assertTrue(play.isEnabled());
        // Dragging Fill in front of Beat changes the strip order, and the next play must write the
        // mix in that order.
        dragBlock(1, 0);
        assertEquals("Fill[Kick]Beat[Kick Snare]", names());
        click(play);
        // The same array is reused, this time with Fill's frames first.
        System.arraycopy(KICK, 0, joined, 0, 5);
        System.arraycopy(BEAT, 0, joined, 5, 5);
        assertArrayEquals("remixed in the new order", joined, samples(new File(base(), "Song/Song.wav"), 10));
    }

    @Test
    public void emptyProjectShowsToast() throws Exception {
        BeatBoxActivity a = open(project("Quiet", new String[]{"Beat"}));
        // Beat has no sounds, so there is nothing to mix and only a toast follows.
        click(a.findViewById(R.id.btn_tipBody));
        assertFalse(BeatBoxActivity.recorder.playing);
        assertEquals(a.getString(R.string.emptyProject), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedSoundShowsItsWaveform() throws Exception {
        song();
        click(soundRow(0, R.id.row));
        AudioSource shown = BeatBoxActivity.waveView.data;
        assertNotNull(shown);
        // The rate comes from the header that pcm wrote.
        assertEquals(8000, shown.getSampleRate());
        assertTrue(shown.getValueCount() > 0);
    }

    @Test
    public void shareSendsTheMixThroughTheFileProvider() throws Exception {
        BeatBoxActivity a = song();
        click(a.findViewById(R.id.btn_saveWav));
        // Sharing starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.privotro.bbi.provider", uri.getAuthority());
        // Reading the shared URI through the content resolver must give the same bytes as Song.wav
        // on disk.
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(new File(base(), "Song/Song.wav").toPath()), in.readAllBytes());
        }
    }
}

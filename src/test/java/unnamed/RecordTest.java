/*
 * Robolectric tests of taking a sound in the editor through the record button and its 3-2-1
 * countdown. setUp grants the microphone, feeds every AudioRecord read from one counted byte
 * stream and counts each MediaPlayer created. micBytes and players keep running through a test, so
 * checks compare values taken before and after a step. open builds the project and finds the
 * record button, and countDown taps it and waits in real time for the take to begin. Each test
 * then ends or cancels the take and checks the saved WAV, the block names or the looper-driven
 * stop.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Editor.*;

import android.Manifest;
import android.os.Looper;
import android.widget.ImageButton;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Taking a sound with the 3-2-1 countdown. The free limits are in PremiumTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class RecordTest {
    /** Bytes the microphone has given so far; byte i of the stream is (byte) (i * 7). */
    private long micBytes;
    /**
     * MediaPlayer instances created so far; a test takes the difference across the countdown to
     * count its beeps.
     */
    private int players;
    /**
     * The record button, looked up again by each call to open.
     */
    private ImageButton record;

    @Before
    public void setUp() {
        prepare(false);
        // Sound must be on for the countdown beeps counted in takeEndedBySecondTap, and fixed
        // length is off so a take runs until the second tap unless a test turns it on.
        app().prefs.setMuted(false);
        app().prefs.setStaticDuration(false);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                // Fills the whole request from the running counter, so consecutive reads continue
                // one stream: byte 40 of it is (byte) 280 = 24.
                for (int i = 0; i < n; i++) b[off + i] = (byte) (micBytes++ * 7);
                // Reporting n means every read comes back full.
                return n;
            }
        });
        // Every media source reports a 5000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
    }

    @After
    public void tearDown() {
        // Without this the counting source would stay installed for test classes that run later.
        ShadowAudioRecord.clearSource();
    }

    private BeatBoxActivity open(String... sounds) throws Exception {
        // For open("Sound1") the block is {"Beat", "Sound1"}: the block name first, then its
        // sounds.
        String[] block = new String[sounds.length + 1];
        block[0] = "Beat";
        System.arraycopy(sounds, 0, block, 1, sounds.length);
        BeatBoxActivity a = Editor.open(project("Song", block));
        record = a.findViewById(R.id.btn_tipIntro);
        return a;
    }

    /** Lets real time pass for the countdown's timer while the main looper runs what it posts. */
    private static void waitReal(long ms) throws InterruptedException {
        // Sleeps in 20 ms steps and idles after each, so the wait can run a little past ms.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int icon() {
        // The drawable's resource id, compared with R.drawable ids to tell which state the button
        // shows.
        return shadowOf(record.getDrawable()).getCreatedFromResId();
    }

    /** Taps record and waits through the countdown, checking the 3, 2, 1 icons on the way. */
    private void countDown() throws InterruptedException {
        click(record);
        StringBuilder seen = new StringBuilder();
        // Polls about every 20 ms, for at most 5 s of real time, until recordingSound exists.
        for (long end = System.currentTimeMillis() + 5000; BeatBoxActivity.instance.recordingSound == null
                && System.currentTimeMillis() < end; waitReal(20)) {
            int i = icon();
            String d = i == R.drawable.ic_countdown_3 ? "3" : i == R.drawable.ic_countdown_2 ? "2"
                    : i == R.drawable.ic_countdown_1 ? "1" : "";
            // Only a change of digit is appended, so frames 3, 3, 2, 1, 1 give "321"; any other
            // icon maps to "", which every string ends with, so it adds nothing.
            if (!seen.toString().endsWith(d)) seen.append(d);
        }
        // Digits the polling missed may be absent, but the count must end on 1 and never go back
        // up.
        assertTrue("counts down, got " + seen, seen.toString().matches("3?2?1"));
        assertTrue(BeatBoxActivity.instance.recordingSound.recording);
    }

    private static byte[] wavBytes(String block, String sound) throws Exception {
        return Files.readAllBytes(new File(base(), "Song/" + block + "/Sounds/" + sound + ".wav").toPath());
    }

    @Test
    public void takeEndedBySecondTap() throws Exception {
        BeatBoxActivity a = open("Sound1");
        int before = players;
        countDown();
        assertEquals("a beep for each of 3, 2, 1", 3, players - before);
        assertEquals(R.drawable.ic_stop, icon());
        long first = micBytes; // the first buffer read at the start is thrown away
        // Advances only the looper's clock by 1 s, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        click(record);
        assertEquals("Beat[Sound1 Sound2]", names());
        assertEquals(R.drawable.ic_record, icon());
        assertTrue(record.isEnabled());
        byte[] w = wavBytes("Beat", "Sound2");
        ByteBuffer h = ByteBuffer.wrap(w).order(ByteOrder.LITTLE_ENDIAN);
        // The standard WAV header is 44 bytes: the RIFF size at offset 4 is 36 plus the data size,
        // the sample rate sits at 24 and the data size at 40.
        int payload = w.length - 44;
        // 88200 bytes is 1 s of 44100 frames at 2 bytes each; the lower bound leaves room for a
        // slightly short take.
        assertTrue("about 1 s of 16-bit mono 44.1 kHz", payload > 80000 && payload <= 88200);
        assertEquals(36 + payload, h.getInt(4));
        assertEquals(44100, h.getInt(24));
        assertEquals(payload, h.getInt(40));
        // The data must be the mic stream from byte first onward with no gap: if first were 4096,
        // w[44] would have to be (byte) 28672 = 0.
        for (int i = 0; i < payload; i++) assertEquals((byte) ((first + i) * 7), w[44 + i]);
        assertTrue(Editor.read(ChangeJournal.getChangeFilePath()).contains("SavedS:Sound2;"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertEquals("the timed stop does nothing after the tap", "Beat[Sound1 Sound2]", names());
    }

    @Test
    public void aPlayingBlockKeepsPlayingThroughTheTakeOnlyWithPlayDuringRecord() throws Exception {
        for (boolean keep : new boolean[]{true, false}) {
            app().prefs.setAutoPlayDuringRecord(keep);
            // Removes what the first pass left in this file before the project is opened again.
            new File(base(), "Song/_tempChanges.tc").delete();
            open("Sound1");
            // Selects block 0, then starts its playback, so a block is playing when the countdown
            // runs.
            click(blockRow(0, R.id.blockRowTop));
            click(blockRow(0, R.id.blockPlaybackButton));
            assertTrue(BeatBoxActivity.activeBlock.playing);
            countDown();
            assertEquals(keep, BeatBoxActivity.activeBlock.playing);
            // Ends the take so the next pass starts with nothing recording.
            click(record);
        }
    }

    @Test
    public void fixedLengthTakeEndsByItself() throws Exception {
        app().prefs.setStaticDuration(true);
        app().prefs.setStaticDurationTime(2000);
        open();
        countDown();
        // While a fixed-length take runs, the record button is disabled, so it cannot be stopped
        // early from there.
        assertFalse(record.isEnabled());
        // 100 ms of looper time past the 2000 ms length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("Beat[Sound1]", names());
        assertTrue(record.isEnabled());
        Segment take = BeatBoxActivity.blockAdapter.getTrack(0).sourceList.itemAt(0);
        // A length of 2000 ms shows here as a duration of 2.
        assertEquals(2, take.duration);
        int payload = wavBytes("Beat", "Sound1").length - 44;
        assertTrue(payload > 2 * 80000 && payload <= 2 * 88200);
        click(BeatBoxActivity.instance.findViewById(R.id.btn_tipBody));
        // Mono 16-bit audio has 2 bytes per frame, so a 176400-byte take is 88200 frames.
        assertEquals("the project mix holds the take", payload / 2, BeatBoxActivity.recorder.frameCount);
        assertTrue(BeatBoxActivity.recorder.playing);
    }

    @Test
    public void tapDuringCountdownCancels() throws Exception {
        open();
        click(record);
        // About 1 s of real time into the countdown, so the second tap lands while it still runs.
        waitReal(1100);
        click(record);
        assertEquals(R.drawable.ic_record, icon());
        assertFalse(BeatBoxActivity.isRecording);
        // Gives any leftover countdown timer time to fire; even so, no take may begin.
        waitReal(2500);
        assertNull(BeatBoxActivity.instance.recordingSound);
        assertFalse(new File(base(), "Song/Beat/Sounds/Sound1.wav").exists());
    }
}

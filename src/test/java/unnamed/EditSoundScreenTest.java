/*
 * Runs the sound editor screen under Robolectric on WAV files the test writes itself, then checks
 * its selection bounds, marker layout, waveform drawing, zoom, playback, and save, cancel and
 * error results. Each test builds a file with wav, starts the screen with open, and drives it
 * through touch, type, pinch and frames. All of these advance the main looper so that posted work
 * has run before the asserts. The Rx IO scheduler is swapped for the trampoline before each test
 * and reset after it, so work sent there finishes inside open. Every wav call overwrites the same
 * file, and rate must be set before wav to change the header.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privotro.app.view.wave.PlaybackWaveView;
import com.support.screens.RecordScreenActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The sound editor screen as RecordActivity.createIntent starts it, on 16-bit mono 8 kHz WAVs. */
@RunWith(RobolectricTestRunner.class)
public class EditSoundScreenTest {
    /**
     * Amplitudes climb to a peak at frame 4 and fall again, so a quiet frame 0 and a loud middle
     * can be told apart by the height drawn.
     */
    private static final int[] EIGHT_FRAMES = {1000, 8000, 16000, 24000, 32000, 24000, 16000, 8000};
    /**
     * wav always writes and returns this one path, so a second open in the same test reads the
     * newer content.
     */
    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sound.wav");
    private RecordScreenActivity activity;
    private PlaybackWaveView wave;
    /**
     * Sample rate written into the header; at 8000 one 1024-sample frame lasts 128 ms, so eight
     * frames last 1024 ms.
     */
    private int rate = 8000;

    @Before
    public void decodeOnTheTestThread() {
        // With the trampoline, anything scheduled on Schedulers.io() runs at once on the calling
        // thread, so the file is read synchronously while the activity is set up.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Clears the handler so the trampoline does not carry over into other test classes run in
        // the same process.
        RxJavaPlugins.reset();
    }

    /** Frame i (1024 samples) is a square wave of amplitude amp[i]. */
    private File wav(int... amp) throws IOException {
        // Each frame holds 1024 samples of two bytes, so eight frames give 16384 data bytes.
        int size = amp.length * 2048;
        try (DataOutputStream o = new DataOutputStream(new FileOutputStream(file))) {
            o.writeBytes("RIFF");
            // The RIFF size counts everything after this field: 4 bytes of "WAVE", the 24-byte fmt
            // chunk and the 8-byte data header make 36, plus the data; reverseBytes turns
            // DataOutputStream's big-endian output into the little-endian order WAV uses.
            o.writeInt(Integer.reverseBytes(36 + size));
            o.writeBytes("WAVEfmt ");
            // Fills the fmt chunk: its size 16, two ints that each pack two 16-bit fields, the
            // rate, and the byte rate 2 * rate because every mono sample takes two bytes.
            for (int v : new int[] {16, 0x10001, rate, 2 * rate, 0x100002}) o.writeInt(Integer.reverseBytes(v));
            o.writeBytes("data");
            o.writeInt(Integer.reverseBytes(size));
            for (int i = 0; i < amp.length * 1024; i++) {
                // Even samples are +amp and odd samples are -amp, so every sample of frame i has
                // magnitude amp[i / 1024]; the values used all fit a short.
                o.writeShort(Short.reverseBytes((short) (i % 2 == 0 ? amp[i / 1024] : -amp[i / 1024])));
            }
        }
        return file;
    }

    private void open(File f) {
        Intent intent = RecordActivity.createIntent(f.getPath(), RuntimeEnvironment.getApplication());
        // setup runs create, start and resume; the idle that follows runs whatever those steps
        // posted to the main looper.
        activity = Robolectric.buildActivity(RecordScreenActivity.class, intent).setup().get();
        idle(0);
        // activity and wave are replaced on every open, so a test that opens twice asserts against
        // the second screen.
        wave = activity.findViewById(R.id.waveform);
    }

    private static void idle(int ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; with 0 it
        // runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the window n times, 16 ms apart, as the display would. */
    private void frames(int n) {
        // One bitmap is reused for every frame; only the draw calls and the looper time between
        // them matter.
        Bitmap b = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < n; i++) {
            // Drawing the whole decor view runs the wave view's onDraw the way a display frame
            // would, and idle(16) then lets anything it posted advance.
            activity.getWindow().getDecorView().draw(new Canvas(b));
            idle(16);
        }
    }

    private void touch(int id, float... xs) {
        View v = activity.findViewById(id);
        for (int i = 0; i < xs.length; i++) {
            // The first point is DOWN and the rest are MOVE, each 500 ms later than the last,
            // which keeps any drag slow.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The coordinates are in the view's own space, because the event goes straight to the
            // view and not through the window; y stays at 20.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 500 * i, action, xs[i], 20, 0));
        }
        // Lift-off happens at the last x, 500 ms after the last move, so no point is added on
        // release.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 500 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], 20, 0));
        idle(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Replaces the field's text by key presses. */
    private void type(int id, String s) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        // selectAll followed by one DEL clears the whole field, so the typed characters replace
        // the old value instead of being inserted into it.
        field.selectAll();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // The virtual keyboard map turns each character into a DOWN and UP key event pair, so the
        // field's listeners see real key input and not setText.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(s.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        idle(0);
    }

    /** Height of the line drawn at column x in the selection colour. */
    private float selectedHeight(float x) {
        // A one-element array lets the anonymous Canvas below write a result back out.
        float[] height = new float[1];
        int colour = activity.getResources().getColor(R.color.wave_selection);
        // The Canvas subclass draws nothing itself; it only records lines at exactly column x in
        // the selection colour, so the result is 0 when none is drawn there and the last such line
        // when there are several.
        wave.draw(new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                // y1 - y0 is positive only for a line drawn from top to bottom.
                if (x0 == x && paint.getColor() == colour) height[0] = y1 - y0;
            }
        });
        return height[0];
    }

    @Test
    public void opensTheSoundAndDrawsItsWaveform() throws Exception {
        open(wav(EIGHT_FRAMES));
        // 8 frames of 1024 samples at 8 kHz: 1.024 s, the whole of it selected (bounds in 10 ms)
        assertEquals(0, wave.minValue);
        // 1024 ms, floored to a 10 ms step, gives 1020, which shows as "1.02".
        assertEquals(1020, wave.maxValue);
        assertEquals("0.0", text(R.id.start_edit));
        assertEquals("1.02", text(R.id.end_edit));
        assertEquals("Length: 1.02 s", text(R.id.labelseconds));
        assertEquals("Edit sound", text(R.id.edit));

        // 6 px per frame: the loud frame 4 stands taller than the quiet frame 0
        assertTrue(selectedHeight(1) > 0);
        // Column 24 falls in frame 4 (amplitude 32000), column 1 in frame 0 (amplitude 1000).
        assertTrue(selectedHeight(24) > 2 * selectedHeight(1));
    }

    @Test
    public void aSilentSoundDrawsFlatAndASteadyToneAtItsLevel() throws Exception {
        open(wav(new int[40]));
        assertEquals(1, selectedHeight(10), 0);
        int[] tone = new int[40];
        Arrays.fill(tone, 16000);
        open(wav(tone));
        // level 124 of 255 spans that share of the height
        assertEquals(124f / 255 * wave.getHeight(), selectedHeight(10), 3);
    }

    @Test
    public void movesTheMarkersByTouchAndByTypedTimes() throws Exception {
        open(wav(EIGHT_FRAMES));
        View start = activity.findViewById(R.id.startmarker);
        // The margin is read before the drag so the move can be measured against it.
        int startMargin = ((FrameLayout.LayoutParams) start.getLayoutParams()).leftMargin;

        // 12 px at 6 px a frame is two frames, or 256 ms, floored to 250.
        touch(R.id.startmarker, 0, 12);
        assertEquals(250, wave.minValue);
        assertEquals("0.25", text(R.id.start_edit));
        assertEquals(startMargin + 12, ((FrameLayout.LayoutParams) start.getLayoutParams()).leftMargin);
        // Dragging the end marker 12 px left takes the same 256 ms off 1020, which gives 764,
        // floored to 760; the length is 760 - 250 = 510 ms.
        touch(R.id.endmarker, 100, 88);
        assertEquals(760, wave.maxValue);
        assertEquals("0.76", text(R.id.end_edit));
        assertEquals("Length: 0.51 s", text(R.id.labelseconds));

        type(R.id.start_edit, "0.5");
        type(R.id.end_edit, "0.8");
        // Typed times land 10 ms from the value typed: 0.5 becomes 490 and 0.8 becomes 810.
        assertEquals(490, wave.minValue);
        assertEquals(810, wave.maxValue);
        // an end typed before the start empties the selection at the start
        type(R.id.end_edit, "0.1");
        assertEquals(490, wave.maxValue);
    }

    @Test
    public void aTypedTimeMovesOnlyItsOwnEdge() throws Exception {
        // 3 s at 22.05 kHz: finer than 10 ms a pixel
        rate = 22050;
        // 64 frames of 1024 samples at 22050 Hz last about 2.97 s.
        open(wav(new int[64]));
        type(R.id.start_edit, "0.8");
        type(R.id.end_edit, "2.2");
        // The end is kept here so the next step can show that typing only the start leaves the end
        // where it was.
        int end = wave.maxValue;
        type(R.id.start_edit, "0.5");
        int start = wave.minValue;
        // The window of 490 to 500 allows for rounding to the 10 ms step.
        assertTrue("start " + start, start >= 490 && start <= 500);
        assertEquals(end, wave.maxValue);
        type(R.id.end_edit, "1.3");
        // Typing the same start again after moving the end must not shift the start.
        type(R.id.start_edit, "0.5");
        assertEquals(start, wave.minValue);
        assertTrue("end " + wave.maxValue, wave.maxValue >= 1290 && wave.maxValue <= 1300);
    }

    private void pinch(int action, float span, long t) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            // The two fingers sit span apart, centred on x = 160, so a growing span spreads them
            // evenly about the middle.
            c[i].x = 160 + (i == 0 ? -span : span) / 2;
            c[i].y = 50;
        }
        // A two-pointer event with meta state, button state, device, edge flags, source and flags
        // all 0, and precision 1 on both axes.
        wave.dispatchTouchEvent(MotionEvent.obtain(0, t, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void zoomsInByPinchAndScrollsByDrag() throws Exception {
        int[] amp = new int[60];
        Arrays.fill(amp, 20000);
        open(wav(amp));
        // One drawn frame lets the view work out its zoom from its laid-out width before the
        // asserts.
        frames(1);
        // 60 frames fit the 320 px view at 5.25 px per frame
        assertEquals(5.25f, wave.zoom2, 0);
        // 60 frames × 5.25 px = 315 px.
        assertEquals(315, wave.getMaxPosition());

        wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 50, 0));
        // The second pointer (index 1) goes down while the first is still held at x = 60.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 10);
        // The span grows from 200 to 320 px in six steps 50 ms apart.
        for (int i = 1; i <= 6; i++) pinch(MotionEvent.ACTION_MOVE, 200 + 20 * i, 10 + 50 * i);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 320, 400);
        wave.dispatchTouchEvent(MotionEvent.obtain(0, 410, MotionEvent.ACTION_UP, 0, 50, 0));
        // 300 ms of looper time lets any posted settling work finish before zoom2 is read.
        idle(300);
        assertEquals(5.5f, wave.zoom2, 0);
        // 60 frames × 5.5 px = 330 px.
        assertEquals(330, wave.getMaxPosition());

        // 10 px every half second: a slow drag, no fling
        touch(R.id.waveform, 300, 290, 280, 270, 260, 250, 240, 230, 220, 210, 200);
        // Ten moves of 10 px scroll the view by exactly the 100 px dragged.
        assertEquals(100, wave.getOffset());
        // the start marker scrolled out of view on the left
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.startmarker).getVisibility());
    }

    @Test
    public void playsAndPausesTheSelection() throws Exception {
        open(wav(EIGHT_FRAMES));
        // Registers a 1024 ms length for the file's path, so ShadowMediaPlayer can prepare and
        // play it; this has to happen before the first click on play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1024, 0));
        EditSoundFragment fragment = (EditSoundFragment) activity.currentFragment();
        // The play button is the view with id zoom_in_button.
        View play = activity.findViewById(R.id.zoom_in_button);
        // Moving the end to 0.5 limits playback; the end lands at 490 ms.
        type(R.id.end_edit, "0.5");

        play.performClick();
        assertTrue(fragment.presenter.isPlaying());
        // While playing, the button shows the ic_add_stroke drawable.
        assertEquals(R.drawable.ic_add_stroke, shadowOf(((android.widget.ImageView) play).getDrawable()).getCreatedFromResId());
        frames(5);
        assertTrue(wave.cursorPosition > 0);
        // Clearing the flag first means wasInvalidated below can only be true if the pause caused
        // a redraw.
        shadowOf(wave).clearWasInvalidated();
        play.performClick();
        assertFalse(fragment.presenter.isPlaying());
        // A paused player leaves the cursor at -1, not at its last position.
        assertEquals(-1, wave.cursorPosition);
        assertTrue(shadowOf(wave).wasInvalidated());
        assertFalse(activity.findViewById(R.id.zoom_out_button).isEnabled());

        // played again, it stops by itself at the end marker (490 ms), before the file's end
        play.performClick();
        long started = SystemClock.uptimeMillis();
        while (fragment.presenter.isPlaying() && SystemClock.uptimeMillis() - started < 2000) frames(1);
        assertFalse(fragment.presenter.isPlaying());
        long played = SystemClock.uptimeMillis() - started;
        // At least 490 ms shows it reached the end marker, and under 1024 ms shows it did not run
        // on to the file's end.
        assertTrue("played " + played, played >= 490 && played < 1024);
    }

    @Test
    public void savesTheSelectedFramesIntoTheFile() throws Exception {
        open(wav(EIGHT_FRAMES));
        // The original bytes are kept so the saved frames can be compared with them byte for byte.
        byte[] before = Files.readAllBytes(file.toPath());
        type(R.id.start_edit, "0.25");
        type(R.id.end_edit, "0.76");

        activity.findViewById(R.id.save).performClick();
        // 0.25 s and 0.76 s fall in frames 2 and 6: frames 2 to 5 are kept, header and all
        byte[] after = Files.readAllBytes(file.toPath());
        // A 44-byte header plus four frames of 2048 bytes gives 8236 bytes.
        assertEquals(44 + 4 * 2048, after.length);
        // The saved data is the original from byte 44 + 4096 to 44 + 12288, that is frames 2 to 5.
        assertArrayEquals(Arrays.copyOfRange(before, 44 + 2 * 2048, 44 + 6 * 2048), Arrays.copyOfRange(after, 44, after.length));
        // Reading the saved file back gives four values, one for each kept frame.
        assertEquals(4, AudioSource.load(file.getPath(), r -> true).getValueCount());
        // The save leaves no sibling file with ".temp" added to the name.
        assertFalse(new File(file.getPath() + ".temp").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // key_result is true only when the file was changed.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("key_result", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingAnUntouchedSelectionLeavesTheFile() throws Exception {
        open(wav(EIGHT_FRAMES));
        byte[] before = Files.readAllBytes(file.toPath());
        activity.findViewById(R.id.save).performClick();
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is still OK, but key_result is false because nothing was cut.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("key_result", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelEndsWithoutResult() throws Exception {
        open(wav(EIGHT_FRAMES));
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancel sets RESULT_CANCELED and sends no intent at all.
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileThatCannotBeReadEndsWithAnError() throws Exception {
        // The bytes do not start with a RIFF header, so the screen cannot read them as a sound.
        Files.write(file.toPath(), "not a sound".getBytes());
        open(file);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A failed read is reported through key_is_error while the result code stays OK, and
        // key_result is false.
        assertTrue(result.getBooleanExtra("key_is_error", false));
        assertFalse(result.getBooleanExtra("key_result", true));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Runs the first-start tutorial on MainActivity and records which tips appear, in order. start
 * sets the tutorial flag and mutes sound, builds the activity, gives it window focus and runs what
 * that posts. next notes the current step, taps the tip's button and checks that tip closed;
 * closeTips repeats this until no tip is shown. The recorded list is then compared with the
 * expected step indices.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.android.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private BeatBoxActivity a;
    /**
     * Step indices in the order their tips were seen, each taken as tutorialStep - 1 while the tip
     * is up.
     */
    private final List<Integer> shown = new ArrayList<>();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** First start with the tutorial flag: a numbered project with Block1, then each tip closed by its button. */
    @Test
    public void tutorialRunsItsStepsToTheEnd() {
        start();
        assertTrue(new File(a.baseDirectory, "Project1/Block1/Block1.bbbi").exists());
        assertEquals(1, BeatBoxActivity.blockAdapter.getCount());
        closeTips();
        // Steps 1 (not recording), 4 and 6 (no sound yet) have no target and are skipped.
        assertEquals(Arrays.asList(-1, 0, 2, 3, 5, 7, 8), shown);
        assertFalse(BeatBoxActivity.hasProject);
        // The ad view is hidden while tips show, which next checks, and is visible again once the
        // tutorial ends.
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }

    /** Recording at the record tip brings the recording tip, and the new sound the sound-row and play tips. */
    @Test
    public void aTakeDuringTheTutorialShowsEveryStep() throws Exception {
        shadowOf(Editor.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                // Reports full reads without writing any bytes; only that recording can run
                // matters here.
                return n;
            }
        });
        start();
        next();
        View record = a.findViewById(R.id.btn_tipIntro);
        // The record tip is noted by hand because the record tap, not the tip's own button, moves
        // the tutorial on.
        shown.add(a.tutorialStep - 1);
        record.performClick();
        // Waits in real time, up to 10 s, for the countdown to finish and the tutorial to reach
        // the recording step.
        for (long end = System.currentTimeMillis() + 10000; a.tutorialStep < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shown.add(a.tutorialStep - 1);
        // The second tap ends the take, giving the one sound that brings the sound-row and play
        // tips.
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.soundAdapter.items.size());
        closeTips();
        assertEquals(Arrays.asList(-1, 0, 1, 2, 3, 4, 5, 6, 7, 8), shown);
    }

    private void start() {
        Editor.prepare(false);
        Editor.app().prefs.setShowTutorial(true);
        Editor.app().prefs.setMuted(true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        assertTrue(BeatBoxActivity.hasProject);
        // The flag is cleared once the tutorial starts, so it runs only on this start.
        assertFalse(Editor.app().prefs.isShowTutorial());
        c.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void next() {
        shown.add(a.tutorialStep - 1);
        assertEquals(View.GONE, a.adView.getVisibility());
        // The tip is kept before the click because the next tip replaces the static field; the
        // check below is on the tip just closed.
        TipPopup tip = BeatBoxActivity.tipPopup;
        tip.view.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShown());
    }

    private void closeTips() {
        while (BeatBoxActivity.tipPopup.isShown())
            next();
    }
}

package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /** First start with the tutorial flag: a numbered project with Block1, then each tip closed by its button. */
    @Test
    public void tutorialRunsItsStepsToTheEnd() {
        Editor.prepare(false);
        BeatBoxApp app = Editor.app();
        app.prefs.setShowTutorial(true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        BeatBoxActivity a = c.get();
        assertTrue(BeatBoxActivity.hasProject);
        assertFalse(app.prefs.isShowTutorial());
        c.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(a.baseDirectory, "Project1/Block1/Block1.bbbi").exists());
        assertEquals(1, BeatBoxActivity.blockAdapter.getCount());
        List<Integer> shown = new ArrayList<>();
        while (BeatBoxActivity.tipPopup.isShown()) {
            shown.add(a.tutorialStep - 1);
            assertEquals(View.GONE, a.adView.getVisibility());
            TipPopup tip = BeatBoxActivity.tipPopup;
            tip.view.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(tip.isShown());
        }
        // Steps 1 (not recording), 4 and 6 (no sound yet) have no target and are skipped.
        assertEquals(Arrays.asList(-1, 0, 2, 3, 5, 7, 8), shown);
        assertFalse(BeatBoxActivity.hasProject);
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }
}

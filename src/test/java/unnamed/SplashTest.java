/*
 * Checks the splash screen's timing on the looper's clock: its layout is present at once, nothing
 * has started at 2.9 s, and at 3 s it opens the project list and finishes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.android.base.BaseLayout;
import com.support.projects.OpenProjectActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void showsItsLayoutThenOpensTheProjectListAfterThreeSeconds() {
        BaseLayout splash = Robolectric.buildActivity(BaseLayout.class).setup().get();
        assertNotNull(splash.findViewById(R.id.background_layout));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 100 ms brings the clock to exactly 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpenProjectActivity.class.getName(), next.getComponent().getClassName());
        // The default given is true, so this passes only when the intent carries the extra set to
        // false.
        assertFalse(next.getBooleanExtra("key_open_from_main", true));
        assertTrue(splash.isFinishing());
    }
}

package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorStartTest {
    @Test
    public void startupPrompt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((BeatBoxApp) RuntimeEnvironment.getApplication()).prefs.setShowTutorial(false);
        ActivityController<com.android.main.MainActivity> c = Robolectric.buildActivity(com.android.main.MainActivity.class).setup();
        c.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        System.out.println("BUTTONS " + d.getButton(DialogInterface.BUTTON_POSITIVE).getText() + " / " + d.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + " / " + d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.OpenFileActivity;
import unnamed.R;

/**
 * What a user does on a screen that starts nothing by itself, so that the start command reaches the next screen.
 */
final class Users {

    private Users() {}

    static List<Intent> act(Activity activity) {
        List<Intent> started = new ArrayList<>();
        if (activity instanceof OpenFileActivity) {
            View empty = activity.findViewById(R.id.empty_text);
            if (empty.getVisibility() == View.VISIBLE) {
                empty.performClick(); // asks for the permissions, which the user grants
                StartApp.settle(activity);
            }
            activity.findViewById(R.id.fab).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.project_name)).setText("Demo");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartApp.settle(activity);
        }
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }
}

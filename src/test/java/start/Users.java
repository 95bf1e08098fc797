/*
 * Scripts the user's taps for the two screens that wait for input, then returns the intents those
 * taps started. act dispatches on the activity type: the project list is handled once, guarded by
 * projectCreated, and the editor each time it is shown; other screens get no taps. record installs
 * a synthetic microphone through ShadowAudioRecord before tapping, and waitReal mixes real sleeps
 * with looper idles for timers that follow wall-clock time.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BeatBoxActivity;
import unnamed.OpenFileActivity;
import unnamed.R;

/**
 * What a user does on a screen that starts nothing by itself, so that the start command reaches the next screen:
 * on the project list, allow the permissions and create a project; in the editor, record a take, then open the
 * settings, the sound editor for the take and the project list again.
 */
final class Users {

    /**
     * Static because the project list is reached again from the editor, and a second project must
     * not be created then.
     */
    private static boolean projectCreated;

    private Users() {}

    static List<Intent> act(Activity activity) throws InterruptedException {
        if (activity instanceof OpenFileActivity && !projectCreated) {
            projectCreated = true;
            View empty = activity.findViewById(R.id.empty_text);
            // The empty text is visible only while the list has no projects.
            if (empty.getVisibility() == View.VISIBLE) {
                empty.performClick(); // asks for the permissions, which the user grants
                StartApp.settle(activity);
            }
            activity.findViewById(R.id.fab).performClick();
            // The latest dialog is the one the fab just opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.project_name)).setText("Demo");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartApp.settle(activity);
        } else if (activity instanceof BeatBoxActivity) {
            record(activity);
            activity.findViewById(R.id.btn_tipDone).performClick(); // settings
            // A static field on the activity, read directly.
            ListView sounds = BeatBoxActivity.soundList;
            // A row exists only if the take produced one.
            if (sounds.getChildCount() > 0) {
                sounds.getChildAt(0).findViewById(R.id.row).performClick();
                activity.findViewById(R.id.btn_saveProject).performClick(); // edit the sound
            }
            activity.findViewById(R.id.btn_tipHelp).performClick(); // the project menu: open a project
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL)
                    .performClick();
        }
        List<Intent> started = new ArrayList<>();
        // Same draining as in StartApp; intents with no component are skipped.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                started.add(next);
            }
        }
        // Runs whatever the taps posted before StartApp shows the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** Taps record, waits out the countdown, lets the microphone give two seconds of a tone, and taps again. */
    private static void record(Activity activity) throws InterruptedException {
        // An array so that the anonymous class can advance the counter across calls.
        long[] sample = {0};
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                // Each sample is two bytes, low byte first, and the counter carries on between
                // calls so the wave continues smoothly.
                for (int i = 0; i + 1 < n; i += 2, sample[0]++) {
                    // A 440 Hz tone at 44100 Hz. k = sample / 11025 % 2 makes the amplitude 12000
                    // × (1 + k) / 2, i.e. 6000 for the first quarter second, then 12000,
                    // alternating.
                    short s = (short) (Math.sin(sample[0] * 2 * Math.PI * 440 / 44100) * 12000 * (1 + sample[0] / 11025 % 2) / 2);
                    b[off + i] = (byte) s;
                    b[off + i + 1] = (byte) (s >> 8);
                }
                // Always reports the full request as read.
                return n;
            }
        });
        // The record button is kept so the same view can be tapped again to end the take.
        View record = activity.findViewById(R.id.btn_tipIntro);
        record.performClick();
        waitReal(4000); // the countdown runs on a timer of its own
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000)); // the take reads on the main thread
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame to lay out the new row
    }

    /** Lets real time pass for the app's timers while the main looper runs what they post. */
    private static void waitReal(long ms) throws InterruptedException {
        // The end time is fixed once; each pass sleeps 20 ms and then runs the looper, about 200
        // passes for 4000 ms.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

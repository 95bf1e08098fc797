/*
 * Drives the app through its screens as a queue of intents. start resolves the launcher activity,
 * then repeatedly shows the next queued intent and collects the activities it started. When it
 * started none, Users is asked to act on it. show builds each activity, settles it and takes a
 * snapshot. settle advances the main looper in one-second steps and grants any new permission
 * request. At most 12 screens are visited, and each snapshot is numbered in the order taken.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command (build/start.sh): runs the app in Robolectric as Android would. It creates the application
 * class and the launcher activity, lets time pass, grants the permissions the app asks for as a user would, follows
 * each activity that is started, prints its name and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * A relative path, so it resolves against the working directory of the test run.
     */
    private final File screens = new File("target/screens");
    /**
     * Counter for screenshot file names; it is incremented before each use.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        // The host's media framework: every sound the app plays is taken as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is found through the package manager, so no class name is
        // hard-coded.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        Deque<Intent> pending = new ArrayDeque<>();
        pending.add(launch);
        // The cap ends the run even when screens keep starting one another, as the editor does by
        // opening the project list again.
        for (int screen = 0; screen < 12 && !pending.isEmpty(); screen++) {
            Intent intent = pending.poll();
            Activity activity = show(intent);
            // An intent naming a class that is not on the classpath still uses up one of the 12
            // screens.
            if (activity == null) {
                System.out.println("activity not in the build: " + intent.getComponent().getClassName());
                continue;
            }
            // Robolectric queues every started intent, so the queue is drained completely.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) { // not the system's own screens, such as the permission prompt
                    pending.add(next);
                }
            }
            // Taps happen only on a screen that started nothing, so started screens are shown
            // first.
            if (pending.isEmpty()) {
                pending.addAll(Users.act(activity));
                if (activity instanceof unnamed.BeatBoxActivity) {
                    snapshot(activity); // the editor with the take the user recorded
                }
            }
        }
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type;
        try {
            // An intent naming a class that cannot be loaded gives null.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
        // setup() takes the activity through create, start and resume, as a launch would.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        System.out.println("activity shown: " + type.getName());
        // Settling before the snapshot lets layout and the first timers run; settling again lets
        // work started after that finish before the caller collects started activities.
        settle(activity);
        snapshot(activity);
        settle(activity);
        return activity;
    }

    /**
     * getLastRequestedPermission keeps returning the same request object, so comparing identity
     * makes sure each request is answered only once.
     */
    private static Object answered;

    /** Lets the app's timers run and answers its permission requests by granting them, as a user would. */
    static void settle(Activity activity) {
        for (int round = 0; round < 5; round++) {
            // Five rounds advance the looper clock by 5 s in total, running each task as it comes
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            var request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // An all-zero array reports every permission as PackageManager.PERMISSION_GRANTED.
                int[] results = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
    }

    private void snapshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before layout the window has no size, and createBitmap rejects a zero dimension.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third shot taken on BeatBoxActivity is saved as 03-BeatBoxActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written: " + file);
    }
}

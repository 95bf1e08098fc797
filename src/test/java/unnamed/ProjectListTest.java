/*
 * Exercises the project list screen on folders made under the kit directory. It covers listing
 * newest first with a time or date, and picking a project either to start the editor or to hand
 * its path back. It also covers creating and deleting projects, asking for storage and recording
 * permissions, and keeping a single list fragment across recreation. Each test wipes the kit
 * directory, writes the project files it needs with project(), then starts the screen through
 * open(), which can grant the permissions up front.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.support.projects.OpenProjectActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The project list screen's jobs, on project folders made under Robolectric's external storage. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {
    /**
     * The three permissions the screen asks for; granting them up front lets the list load
     * straight away.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The application from Robolectric, used to grant permissions and read strings.
     */
    Application app;
    /**
     * The kit directory that every project is made under; it is emptied before each test.
     */
    File kit;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        kit = new File(KitStorage.kitDirectory);
        // Deleting and remaking the folder gives every test an empty list to start from.
        ProjectFiles.deleteRecursively(kit);
        kit.mkdirs();
    }

    File project(String name, long lastModified) throws Exception {
        // Each project sits in its own folder as name/name.pbbi.
        File file = new File(new File(kit, name), name + ".pbbi");
        file.getParentFile().mkdirs();
        // Only the settings line is written, which is enough for the screen to list the file.
        Files.write(file.toPath(), "false;8000;\n".getBytes());
        // The modification time drives the sort order and the time or date shown.
        file.setLastModified(lastModified);
        return file;
    }

    /**
     * fromMain picks the mode: true returns the chosen path as a result, and false starts the
     * editor. granted decides whether the permissions exist before the screen starts.
     */
    OpenProjectActivity open(boolean fromMain, boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        OpenProjectActivity activity = Robolectric.buildActivity(OpenProjectActivity.class,
                OpenFileActivity.createIntent(fromMain, app)).setup().get();
        // Runs whatever the screen posted to the main looper during setup, so the list is filled
        // before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Rows are only created once the list is measured and laid out, which an activity not on
        // screen does not do by itself. 480 by 800 gives room for the few rows used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Presses a button of the newest dialog, then drains the main looper so the button's work is
     * done before the assertions.
     */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsProjectsNewestFirstWithTimeOrDate() throws Exception {
        // One project far in the past and one stamped now, so they come out in the reverse of
        // creation order.
        project("Old", 1_500_000_000_000L);
        project("New", System.currentTimeMillis());
        RecyclerView list = list(open(false, true));

        assertEquals(2, list.getChildCount());
        assertEquals("New", text(list.getChildAt(0), R.id.project_title));
        // A project changed today shows only hours and minutes.
        assertTrue(text(list.getChildAt(0), R.id.project_time).matches("\\d\\d:\\d\\d"));
        assertEquals("Old", text(list.getChildAt(1), R.id.project_title));
        // An older project adds its day, month and year after the time.
        assertTrue(text(list.getChildAt(1), R.id.project_time).matches("\\d\\d:\\d\\d \\d\\d/07/2017"));
    }

    @Test
    public void opensAProjectInTheEditorWhenStartedFromTheSplash() throws Exception {
        File song = project("Song", System.currentTimeMillis());
        OpenProjectActivity activity = open(false, true);
        // Tapping the only row picks that project.
        list(activity).getChildAt(0).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        // In splash mode, the editor is started with the project path under PATH, and the list
        // screen finishes.
        assertEquals("com.android.main.MainActivity", editor.getComponent().getClassName());
        assertEquals(song.getAbsolutePath(), editor.getStringExtra("PATH"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnsTheChosenProjectToTheEditor() throws Exception {
        File song = project("Song", System.currentTimeMillis());
        OpenProjectActivity activity = open(true, true);
        list(activity).getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // In editor mode, the path comes back under key_file_path, the same key the editor tests
        // deliver, and no activity is started.
        assertEquals(song.getAbsolutePath(), shadow.getResultIntent().getStringExtra("key_file_path"));
        assertNull(shadow.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createsAProjectFromTheFabAndOpensIt() throws Exception {
        project("Song", System.currentTimeMillis());
        OpenProjectActivity activity = open(false, true);
        // The floating button opens the new-project dialog, whose name field is filled in on the
        // next line.
        activity.findViewById(R.id.fab).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.project_name)).setText("Beat");
        click(DialogInterface.BUTTON_POSITIVE);

        File beat = new File(kit, "Beat/Beat.pbbi");
        // The new .pbbi begins with the default settings line, followed by the project's own line.
        assertTrue(new String(Files.readAllBytes(beat.toPath())).startsWith("false;8000;\nBeat;"));
        assertTrue(new File(kit, "Beat/Block1/Block1.bbbi").isFile());
        assertTrue(new File(kit, "Beat/Block1/Sounds").isDirectory());
        assertEquals(beat.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("PATH"));
        // Creating a project also logs an analytics event starting with project_create.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("project_create ")));
    }

    @Test
    public void creatingAnExistingNameFailsWithAToast() throws Exception {
        project("Song", System.currentTimeMillis());
        OpenProjectActivity activity = open(false, true);
        activity.findViewById(R.id.fab).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.project_name)).setText("Song");
        click(DialogInterface.BUTTON_POSITIVE);

        // The taken name gives the open_error toast, and the editor is not started.
        assertEquals(app.getString(R.string.open_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deletesAProjectAfterConfirmation() throws Exception {
        File song = project("Song", System.currentTimeMillis());
        OpenProjectActivity activity = open(false, true);
        list(activity).getChildAt(0).findViewById(R.id.project_delete).performClick();
        // The negative button cancels, so the project file is left in place.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(song.exists());

        list(activity).getChildAt(0).findViewById(R.id.project_delete).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the whole project folder, and with no projects left the empty text
        // replaces the list.
        assertFalse(song.getParentFile().exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void asksForPermissionsFromTheEmptyStateAndListsOnceGranted() throws Exception {
        project("Song", System.currentTimeMillis());
        OpenProjectActivity activity = open(false, false);
        TextView empty = activity.findViewById(R.id.empty_text);
        // Without permissions, the empty text asks for them and the list stays hidden.
        assertEquals(app.getString(R.string.request_permission_message), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());

        // Tapping the empty text requests all three permissions.
        empty.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // The shadow gets the permissions before the result is delivered. new int[3] is all zeros,
        // the value of PERMISSION_GRANTED, so both the callback and any later permission check see
        // them as granted.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[3]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
        assertEquals("Song", text(list(activity).getChildAt(0), R.id.project_title));
    }

    @Test
    public void deniedPermissionsKeepTheEmptyStateWithAToast() {
        OpenProjectActivity activity = open(false, false);
        activity.findViewById(R.id.empty_text).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        // All three permissions are denied, so a toast explains it and the empty text stays.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});

        assertEquals(app.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void showsTheNoProjectsMessageWhenPermittedAndEmpty() {
        OpenProjectActivity activity = open(false, true);
        TextView empty = activity.findViewById(R.id.empty_text);
        // With permissions but no project folders, the empty text shows the no-projects message.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.no_projects_message), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void survivesRecreationWithOneListFragment() throws Exception {
        project("Song", System.currentTimeMillis());
        shadowOf(app).grantPermissions(PERMISSIONS);
        // recreate destroys and rebuilds the activity, as on a configuration change. Exactly one
        // fragment afterwards means the list fragment was restored, not added a second time.
        ActivityController<OpenProjectActivity> controller = Robolectric.buildActivity(OpenProjectActivity.class,
                OpenFileActivity.createIntent(false, app)).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals("Song", text(list(controller.get()).getChildAt(0), R.id.project_title));
    }

    @Test
    public void toolbarBackClosesTheScreenWithoutAResult() {
        OpenProjectActivity activity = open(true, true);
        // The toolbar back button finishes without setting a result, so the result code stays
        // RESULT_CANCELED.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

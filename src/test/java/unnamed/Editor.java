/*
 * Static helpers that the editor tests share. They reset the app's prefs and the BeatBoxActivity
 * statics, write a project tree of .pbbi, .bbbi and WAV files under external storage, open
 * MainActivity on it, and then drive dialogs, menus, touches and renames, advancing the main
 * looper after each. prepare has to run before project and open, because the statics it clears
 * outlive each test in the same process. names gives a compact text form of the blocks and their
 * sounds for assertions.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the editor as the app creates it, on project folders the tests make. */
final class Editor {
    static BeatBoxApp app() {
        return (BeatBoxApp) RuntimeEnvironment.getApplication();
    }

    /** Storage granted, no tutorial, a fresh process's statics. */
    static void prepare(boolean autoSave) {
        // Both storage permissions are granted up front, so opening the editor never waits on a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        app().prefs.setShowTutorial(false);
        app().prefs.setFirstStart(false);
        app().prefs.setAutoSave(autoSave);
        app().prefs.setStaticDuration(false);
        // "empty" is written only when no last project is stored; an existing value is kept.
        if (app().prefs.getLastProject() == null || app().prefs.getLastProject().isEmpty())
            app().prefs.setLastProject("empty");
        // These statics live for the whole process, so a test run after another would otherwise
        // start with the last test's selection, recording and duration state.
        BeatBoxActivity.activeBlock = null;
        BeatBoxActivity.selectedSound = null;
        BeatBoxActivity.selectedBlockIndex = 0;
        BeatBoxActivity.isRecording = false;
        BeatBoxActivity.hasProject = false;
        BeatBoxActivity.staticDuration = false;
        BeatBoxActivity.staticDurationTime = -1;
    }

    static File base() {
        return new File(Environment.getExternalStorageDirectory(), "BeatBoxKit");
    }

    /** Writes project p: blocks[i] = {blockName, soundName...}, each sound a 1 s WAV. */
    static String project(String p, String[]... blocks) throws IOException {
        // The .pbbi starts with a "false;6000;" line, then one line for the project itself: name,
        // mix WAV, .pbbi path, folder, 100, 0.
        String b = base().getPath(), dir = b + "/" + p;
        StringBuilder pbbi = new StringBuilder("false;6000;\n" + p + ";" + dir + "/" + p + ".wav;" + dir + "/" + p
                + ".pbbi;" + b + ";100;0;\n");
        for (String[] block : blocks) {
            String bd = dir + "/" + block[0];
            new File(bd + "/Sounds").mkdirs();
            // Each block line gives its name, its WAV, its .bbbi and its folder, then 100 and 0;
            // the field after the folder holds the volume, which is why EditorEditTest looks for
            // "/P/A;30;" after an auto save.
            pbbi.append(block[0]).append(';').append(bd).append('/').append(block[0]).append(".wav;").append(bd)
                    .append('/').append(block[0]).append(".bbbi;").append(bd).append(";100;0;\n");
            StringBuilder bbbi = new StringBuilder();
            for (int i = 1; i < block.length; i++) {
                // 8000 samples at 8000 Hz make each sound exactly 1 s long, which
                // EditorButtonsTest reads back as duration 1.
                wav(new File(bd + "/Sounds/" + block[i] + ".wav"), 8000);
                bbbi.append(block[i]).append(';').append(bd).append("/Sounds/").append(block[i]).append(".wav;")
                        .append(bd).append("/Sounds;100;1;\n");
            }
            // A block with no sounds still gets a .bbbi, only an empty one.
            write(new File(bd + "/" + block[0] + ".bbbi"), bbbi.toString());
        }
        write(new File(dir + "/" + p + ".pbbi"), pbbi.toString());
        // The returned .pbbi path is what open and createEditorIntent take.
        return dir + "/" + p + ".pbbi";
    }

    static void wav(File f, int frames) throws IOException {
        // 44 header bytes plus two bytes for each 16-bit sample.
        ByteBuffer h = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The header describes PCM, one channel, 8000 Hz, 16000 bytes per second, a block align of
        // 2 and 16 bits per sample.
        h.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(frames * 2);
        // A sawtooth that climbs from -10000 to 9900 in steps of 100 and repeats every 200
        // samples.
        for (int i = 0; i < frames; i++) h.putShort((short) (i % 200 * 100 - 10000));
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(h.array());
        }
    }

    static void write(File f, String s) throws IOException {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    static com.android.main.MainActivity open(String pbbi) {
        Intent intent = new Intent(app(), com.android.main.MainActivity.class);
        // With null, MainActivity starts with a plain intent; otherwise it gets the editor intent
        // for that .pbbi.
        if (pbbi != null) intent = BeatBoxActivity.createEditorIntent(pbbi, app());
        com.android.main.MainActivity a = Robolectric.buildActivity(com.android.main.MainActivity.class, intent)
                .setup().windowFocusChanged(true).get();
        idle();
        return a;
    }

    static void idle() {
        // 100 ms of looper time lets posted work and short delays run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static AlertDialog dialog() {
        // Returns the most recently created dialog, even if it is no longer showing, or null if
        // none was created.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    static String journal(String project) throws IOException {
        File f = new File(base(), project + "/_tempChanges.tc");
        // Returns null, not an empty string, when no journal file exists for the project.
        return f.exists() ? read(f.getPath()) : null;
    }

    /** Picks item i of the context menu the last long press opened. */
    static void pick(int i) {
        android.widget.ListView menu = dialog().getListView();
        // The row view comes from the adapter's getView, so the click goes to row i with id i even
        // though the list has not been laid out.
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        idle();
    }

    static void touch(int action, float x) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down time and event time are both now, y is fixed at 20, and x is in the strip's own
        // coordinates.
        BeatBoxActivity.blockStrip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, 20, 0));
    }

    /** Long press on block row i, then (when to >= 0) drag it onto row to and let go. */
    static void dragBlock(int i, int to) {
        // The press goes 5 px inside the left edge of row i, so it hits that row and not its
        // neighbour.
        touch(android.view.MotionEvent.ACTION_DOWN, blockRows().getChildAt(i).getLeft() + 5);
        // Holding for 800 ms before any move lets the long press fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // When to is negative the finger lifts where it went down, so only the long press happens
        // and no drop follows.
        float x = blockRows().getChildAt(to < 0 ? i : to).getLeft() + 5;
        if (to >= 0) touch(android.view.MotionEvent.ACTION_MOVE, x);
        touch(android.view.MotionEvent.ACTION_UP, x);
        idle();
    }

    static ViewGroup blockRows() {
        // The rows sit in the strip's first child, not in the strip itself.
        return (ViewGroup) BeatBoxActivity.blockStrip.getChildAt(0);
    }

    static View blockRow(int i, int id) {
        return blockRows().getChildAt(i).findViewById(id);
    }

    static View soundRow(int i, int id) {
        return BeatBoxActivity.soundList.getChildAt(i).findViewById(id);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void rename(BeatBoxActivity a, String name) {
        EditText edit = a.findViewById(R.id.edt_projectName);
        edit.setText(name);
        // Sends DONE as if pressed on the keyboard, so the name is taken through the editor action
        // handling and not just set as text.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    static String names() {
        StringBuilder s = new StringBuilder();
        for (RecordingTrack t : BeatBoxActivity.blockAdapter.tracks) {
            s.append(t.name).append('[');
            for (Segment g : t.sourceList.items) s.append(g.name).append(' ');
            s.append(']');
        }
        // Removes the space before each closing bracket, so "A[S1 S2 ]" becomes "A[S1 S2]" and an
        // empty block stays "Block1[]".
        return s.toString().replace(" ]", "]");
    }
}

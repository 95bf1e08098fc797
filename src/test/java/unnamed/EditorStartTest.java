/*
 * Covers the editor's first screens. These are the startup prompt, with New, Open and, when a last
 * project is remembered, a neutral button that reopens it, and the new-project dialog with its
 * suggested name, length cap and duplicate check. Also covered are the in-editor project menu that
 * opens the picker, the naming of added blocks, and recovery when storage or the last project
 * cannot be used. Each test starts from prepare(false), so edits are journaled rather than written
 * straight away.
 */
package unnamed;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Editor.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.support.projects.OpenProjectActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Startup prompt, creating, opening and reopening projects, the project menu, new blocks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorStartTest {
    @Before
    public void setUp() {
        // Auto save stays off, so added blocks land in the journal, as the block test expects.
        prepare(false);
    }

    @Test
    public void startupPromptOffersNewOpenAndReopensTheLastProject() throws Exception {
        open(null);
        // With no remembered project, the reopen button is hidden.
        assertEquals(View.GONE, dialog().getButton(BUTTON_NEUTRAL).getVisibility());

        String p = project("Drums", new String[]{"Intro", "Kick", "Snare"}, new String[]{"Verse"});
        // Remembering Drums makes the prompt show a neutral button labelled with the project's
        // name.
        app().prefs.setLastProject(p);
        BeatBoxActivity a = open(null);
        assertEquals(a.getString(R.string.failureSavePositiveButton), dialog().getButton(BUTTON_POSITIVE).getText());
        assertEquals(a.getString(R.string.failureSaveNegativeButton), dialog().getButton(BUTTON_NEGATIVE).getText());
        assertEquals("Drums", dialog().getButton(BUTTON_NEUTRAL).getText());
        press(BUTTON_NEUTRAL);
        assertEquals("Intro[Kick Snare]Verse[]", names());
        assertEquals("Drums", ((android.widget.TextView) a.findViewById(R.id.txt_projectTitle)).getText());
    }

    @Test
    public void createProjectWithAFifteenCharacterNameAndRefuseATakenOne() throws Exception {
        // A folder named NewProject1 already exists, so the suggested name moves on to
        // NewProject2.
        new File(base(), "NewProject1").mkdirs();
        // These two settings appear as the first line of the new .pbbi, "true;1920;".
        app().prefs.setStaticDuration(true);
        app().prefs.setStaticDurationTime(1920);
        BeatBoxActivity a = open(null);
        press(BUTTON_POSITIVE);
        EditText name = (EditText) shadowOf(dialog()).getView();
        assertEquals("NewProject2", name.getText().toString());
        // Nineteen letters are typed, and only the first fifteen are kept.
        name.setText("ABCDEFGHIJKLMNOPQRS");
        assertEquals("ABCDEFGHIJKLMNO", name.getText().toString());
        name.setText("NewProject1");
        press(BUTTON_POSITIVE);
        // The taken name brings a toast and leaves the dialog open, so the next lines can type
        // into it again.
        assertEquals(a.getString(R.string.projectAlreadyExists), ShadowToast.getTextOfLatestToast());

        ((EditText) shadowOf(dialog()).getView()).setText("Beat");
        press(BUTTON_POSITIVE);
        assertEquals("Block1[]", names());
        String dir = base() + "/Beat";
        assertTrue(new File(dir + "/Block1/Sounds").isDirectory());
        // The .pbbi holds the settings line, then a project line with name, mix wav, its own path
        // and parent folder, then a line for the first block.
        assertEquals("true;1920;\nBeat;" + dir + "/Beat.wav;" + dir + "/Beat.pbbi;" + base() + ";100;0;\nBlock1;" + dir
                + "/Block1/Block1.wav;" + dir + "/Block1/Block1.bbbi;" + dir + "/Block1;100;0;\n", read(dir + "/Beat.pbbi"));
        // A new project is written directly, so no journal exists yet.
        assertNull(journal("Beat"));
        assertEquals(dir + "/Beat.pbbi", app().prefs.getLastProject());
    }

    @Test
    public void projectMenuOpensThePickerAndTheChosenProjectLoads() throws Exception {
        BeatBoxActivity a = open(project("One", new String[]{"A"}));
        String two = project("Two", new String[]{"B", "S1"}, new String[]{"C"});
        click(a.findViewById(R.id.btn_tipHelp));
        // Inside the editor, the negative button carries the cancel label instead of the startup
        // one.
        assertEquals(a.getString(R.string.failureSaveCancelButton), dialog().getButton(BUTTON_NEGATIVE).getText());
        press(BUTTON_NEUTRAL);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The picker is started with request code 2 and answers with the chosen path under
        // key_file_path.
        assertEquals(2, picker.requestCode);
        assertEquals(OpenProjectActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("key_file_path", two));
        // Lets the loading that follows the result finish before names() is read.
        idle();
        assertEquals("B[S1]C[]", names());
        assertEquals(two, app().prefs.getLastProject());

        click(a.findViewById(R.id.btn_tipHelp));
        press(BUTTON_NEGATIVE);
        // From the menu, the negative button opens the import dialog.
        assertEquals(a.getString(R.string.import_dialog_title), shadowOf(dialog()).getTitle());
    }

    @Test
    public void newBlocksTakeTheFirstFreeNumberAndAreJournaled() throws Exception {
        String p = project("P", new String[]{"Block1"}, new String[]{"Block3"});
        BeatBoxActivity a = open(p);
        click(a.findViewById(R.id.btn_tipNext));
        // Block1 and Block3 exist, so the first click takes the free number 2 and the second skips
        // 3 and takes 4. Both new blocks go to the end of the strip.
        click(a.findViewById(R.id.btn_tipNext));
        assertEquals("Block1[]Block3[]Block2[]Block4[]", names());
        assertTrue(new File(base(), "P/Block2/Sounds").isDirectory());
        // Folders and .bbbi files are made at once, while the project file only learns of the
        // blocks when the journal is saved.
        assertTrue(new File(base(), "P/Block4/Block4.bbbi").exists());
        String j = journal("P");
        // The journal keeps one SavedB record per added block, in the order they were added; j is
        // shown if the check fails.
        assertTrue(j, j.startsWith("SavedB:Block2;") && j.contains("\nSavedB:Block4;"));
        assertFalse(read(p).contains("Block2"));
    }

    @Test
    public void storageWhoseFolderCannotBeMadeStillOpensTheEditor() {
        File storage = new File(base().getParentFile(), "missing/card/0");
        // Storage points under a path that is not made beforehand, and the editor's baseDirectory
        // must still be that path plus /BeatBoxKit.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        assertEquals(storage + "/BeatBoxKit", open(null).baseDirectory);
    }

    @Test
    public void aProjectThatCannotBeReadIsRefusedAndThePromptComesBack() throws Exception {
        String three = project("Three", new String[]{"A"}, new String[]{"B"}, new String[]{"C"});
        // The remembered project points at a file that is never created.
        app().prefs.setLastProject(base() + "/Gone/Gone.pbbi");
        BeatBoxActivity a = open(null);
        press(BUTTON_NEUTRAL);
        assertEquals(a.getString(R.string.errorImport), ShadowToast.getTextOfLatestToast());
        // After the failed reopen, the remembered project is reset to the word "empty" and the
        // prompt is shown again.
        assertEquals("empty", app().prefs.getLastProject());

        // On the prompt, the negative button starts the picker.
        press(BUTTON_NEGATIVE);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("key_file_path", three));
        idle();
        // Selects block C, the third block of Three.
        click(blockRow(2, R.id.blockRowTop));
        // The same picker result is delivered a second time, now with Two. Two has only two
        // blocks, so index 2 no longer exists.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("key_file_path",
                project("Two", new String[]{"D"}, new String[]{"E"})));
        idle();
        click(blockRow(0, R.id.blockRowTop));
        // Selecting row 0 must give Two's first block D, not a block left over from Three.
        assertEquals("D", BeatBoxActivity.activeBlock.name);
    }
}

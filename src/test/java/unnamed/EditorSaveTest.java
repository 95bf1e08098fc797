/*
 * Checks how editor changes reach disk, using a project "P" with block A holding sounds S1 and S2
 * and an empty block B. With auto save on, every edit rewrites the .pbbi and .bbbi files and the
 * wav folders at once, and no journal is left. With auto save off, edits go to the journal and the
 * files keep the old state; on reopening, the prompt's positive button applies the journal and the
 * negative one drops it. The edit helper makes the same three changes for each test, and the last
 * tests cover saving through the import dialog and exporting the mix.
 */
package unnamed;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static unnamed.Editor.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Auto save writes the project files; otherwise the journal is applied or discarded on reopening. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorSaveTest {
    /**
     * Path of the .pbbi file returned by project(). It is set in edit() and used again by the
     * tests to check and reopen the project.
     */
    String p;

    /** Adds a block, renames sound S1 to Hat and deletes S2. */
    BeatBoxActivity edit(boolean autoSave) throws Exception {
        // The save mode is fixed before the project is made and opened, so the editor opened below
        // works in that mode.
        prepare(autoSave);
        p = project("P", new String[]{"A", "S1", "S2"}, new String[]{"B"});
        BeatBoxActivity a = open(p);
        // Appends a new block, which gets the name Block1 and lands after B.
        click(a.findViewById(R.id.btn_tipNext));
        click(blockRow(0, R.id.blockRowTop));
        // With block A selected, row 0 is S1, so the rename applies to it; afterwards row 1 is S2.
        click(soundRow(0, R.id.row));
        rename(a, "Hat");
        click(soundRow(1, R.id.rem));
        press(BUTTON_POSITIVE);
        // names() lists each block in strip order with its sounds in brackets: A holds only Hat,
        // and B and Block1 are empty.
        assertEquals("A[Hat]B[]Block1[]", names());
        return a;
    }

    @Test
    public void autoSaveWritesEachEditStraightToTheProjectFiles() throws Exception {
        edit(true);
        String a = base() + "/P/A";
        // The new block's line in the project file holds its name, mix wav, .bbbi path and folder,
        // followed by the fields 100 and 0.
        assertTrue(read(p).endsWith("Block1;" + base() + "/P/Block1/Block1.wav;" + base() + "/P/Block1/Block1.bbbi;"
                + base() + "/P/Block1;100;0;\n"));
        assertEquals("Hat;" + a + "/Sounds/Hat.wav;" + a + "/Sounds;100;1;\n", read(a + "/A.bbbi"));
        assertTrue(new File(a + "/Sounds/Hat.wav").exists());
        assertFalse(new File(a + "/Sounds/S1.wav").exists());
        assertFalse(new File(a + "/Sounds/S2.wav").exists());
        // The rows are A, B, Block1 here, so row 1 removes B, and under auto save its folder goes
        // at once.
        click(blockRow(1, R.id.blockRemoveButton));
        press(BUTTON_POSITIVE);
        assertFalse(new File(base(), "P/B").exists());
        assertNull(journal("P"));

        open(p);
        assertEquals("A[Hat]Block1[]", names());
        assertEquals("P", BeatBoxActivity.recorder.projectName);
    }

    @Test
    public void journaledEditsComeBackWhenApplied() throws Exception {
        edit(false);
        // Without auto save, the project file and the wav files still show the state from before
        // edit().
        assertFalse(read(p).contains("Block1"));
        assertTrue(new File(base(), "P/A/Sounds/S2.wav").exists());
        open(p);
        // Until the prompt is answered, the editor shows the saved state, not the journaled one.
        assertEquals("A[S1 S2]B[]", names());
        press(BUTTON_POSITIVE);
        assertEquals("A[Hat]B[]Block1[]", names());
        assertNull(journal("P"));
        assertTrue(new File(base(), "P/A/Sounds/Hat.wav").exists());
        assertFalse(new File(base(), "P/A/Sounds/S2.wav").exists());
        // The leading newline checks that Block1 starts its own record after the earlier lines.
        assertTrue(read(p).contains("\nBlock1;"));

        open(p);
        assertEquals("A[Hat]B[]Block1[]", names());
    }

    @Test
    public void discardingTheJournalUndoesTheEdits() throws Exception {
        edit(false);
        open(p);
        press(BUTTON_NEGATIVE);
        assertEquals("A[S1 S2]B[]", names());
        assertNull(journal("P"));
        // Discarding also removes the folder that adding Block1 had made.
        assertFalse(new File(base(), "P/Block1").exists());
        assertTrue(new File(base(), "P/A/Sounds/S1.wav").exists());

        open(p);
        assertEquals("A[S1 S2]B[]", names());
    }

    @Test
    public void aJournaledSoundGoesToItsOwnBlockNotOneWithALongerName() throws Exception {
        prepare(false);
        // Block10 is listed before Block1 and begins with the same text, so matching on the name
        // prefix would put Kick under Block10.
        p = project("P", new String[]{"Block10"}, new String[]{"Block1"});
        String dir = base() + "/P/Block1/Sounds";
        wav(new File(dir + "/Kick.wav"), 8000);
        // A hand-written journal with one SavedS record whose folder is Block1/Sounds.
        write(new File(base(), "P/_tempChanges.tc"), "SavedS:Kick;" + dir + "/Kick.wav;" + dir + ";100;1;\n");
        open(p);
        press(BUTTON_POSITIVE);
        assertEquals("Block10[]Block1[Kick]", names());
    }

    @Test
    public void importSavesTheJournaledEditsOfTheOpenProjectOnce() throws Exception {
        BeatBoxActivity a = edit(false);
        // Moves A from the front to the end, giving the order B, Block1, A.
        dragBlock(0, 2);
        click(a.findViewById(R.id.btn_tipHelp));
        // The project menu's negative button opens the import dialog, and that dialog's positive
        // button saves the journaled edits.
        press(BUTTON_NEGATIVE);
        press(BUTTON_POSITIVE);
        assertEquals("B[]Block1[]A[Hat]", names());
        assertNull(journal("P"));
        assertTrue(new File(base(), "P/A/Sounds/Hat.wav").exists());
        open(p);
        // Reopening shows no prompt to answer, because the journal is gone.
        assertEquals("B[]Block1[]A[Hat]", names());
    }

    @Test
    public void exportWritesTheProjectMixToTheChosenDocument() throws Exception {
        prepare(false);
        p = project("P", new String[]{"A", "S1"}, new String[]{"B", "T1"});
        BeatBoxActivity a = open(p);
        click(a.findViewById(R.id.btn_tipHelp));
        // The second negative press, on the import dialog, starts the export and its
        // create-document request.
        press(BUTTON_NEGATIVE);
        press(BUTTON_NEGATIVE);
        android.content.Intent create = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("P.wav", create.getStringExtra(android.content.Intent.EXTRA_TITLE));
        File out = new File(base(), "out.wav");
        org.robolectric.Shadows.shadowOf(a).receiveResult(create, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(out)));
        // Lets the copy to the chosen file run before the file is read.
        idle();
        assertEquals(read(base() + "/P/P.wav"), read(out.getPath()));
        // A 44-byte header plus 16000 frames of two bytes each, 32044 bytes in all.
        assertEquals(44 + 2 * 16000, out.length());
    }
}

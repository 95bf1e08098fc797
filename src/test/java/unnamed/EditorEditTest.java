/*
 * Edits in the editor on project P, with block A holding S1 and S2 and block B holding T1, opened
 * fresh before each test at a fixed screen size. Tests act through the Editor helpers, then read
 * the result from the BeatBoxActivity statics, names(), files under base() and the project's
 * _tempChanges.tc journal. prepare(false) turns auto save off, so files change only where a test
 * turns saving on.
 */
package unnamed;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Editor.*;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Selecting, renaming, volume, deleting, looping, copying and moving blocks and sounds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorEditTest {
    BeatBoxActivity a;

    @Before
    public void setUp() throws Exception {
        prepare(false);
        a = open(project("P", new String[]{"A", "S1", "S2"}, new String[]{"B", "T1"}));
    }

    /**
     * The project name field shows and renames whatever is selected, either a block or a sound.
     */
    String edit() {
        return ((EditText) a.findViewById(R.id.edt_projectName)).getText().toString();
    }

    void volume(int v) {
        SeekBar bar = a.findViewById(R.id.sb_progressSeekBar);
        bar.setProgress(v);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to act like releasing the thumb.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void selectABlockThenOneOfItsSounds() {
        click(blockRow(0, R.id.blockRowTop));
        assertSame(BeatBoxActivity.blockAdapter.getTrack(0), BeatBoxActivity.activeBlock);
        assertEquals("A", edit());
        // Selecting a block puts its sound list into the sound ListView and loads its waveform.
        assertSame(BeatBoxActivity.activeBlock.sourceList, BeatBoxActivity.soundList.getAdapter());
        assertNotNull(BeatBoxActivity.waveView.data);
        click(soundRow(1, R.id.row));
        // Selecting a sound clears activeBlock, so only one of the two is selected at a time.
        assertNull(BeatBoxActivity.activeBlock);
        assertEquals("S2", BeatBoxActivity.selectedSound.name);
        assertEquals("S2", edit());
        assertEquals("100", ((TextView) a.findViewById(R.id.txt_tutTitle)).getText());
        assertTrue(a.findViewById(R.id.btn_saveProject).isEnabled());
    }

    @Test
    public void renameASoundAndABlockBlankRestoresTakenIsRefused() throws Exception {
        click(blockRow(0, R.id.blockRowTop));
        click(soundRow(0, R.id.row));
        // A blank name puts the old name back, a name another sound already has is refused, and
        // only a free name is taken.
        rename(a, " ");
        assertEquals("S1", edit());
        rename(a, "S2");
        assertEquals("S1", BeatBoxActivity.selectedSound.name);
        rename(a, "Hat");
        assertEquals("A[Hat S2]B[T1]", names());

        click(blockRow(0, R.id.blockRowTop));
        rename(a, "");
        assertEquals("A", edit());
        rename(a, "B");
        new File(base(), "P/Gone").mkdirs();
        // An existing folder named Gone under P blocks the rename even though no block is called
        // Gone.
        rename(a, "Gone");
        assertEquals("a folder of that name is taken", "A", edit());
        rename(a, "Intro");
        assertEquals("Intro[Hat S2]B[T1]", names());
        // Renaming the block moves its sounds' folderPath into the new block folder.
        assertEquals(base() + "/P/Intro/Sounds", BeatBoxActivity.blockAdapter.getTrack(0).sourceList.itemAt(0).folderPath);
        String j = journal("P");
        // The journal records the sound rename first and the block rename on a later line, each as
        // old;new;.
        assertTrue(j, j.startsWith("RenameS:S1;Hat;") && j.contains("\nRenameB:A;Intro;"));
    }

    @Test
    public void changeTheVolumeOfASoundAndOfABlockKeepsIt() throws Exception {
        // Every source reports a length of 1000 ms, so the block's player can be prepared and
        // played.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        click(blockRow(1, R.id.blockRowTop));
        // Playing block B creates b.player, whose gain volume(100) is checked against below.
        click(blockRow(1, R.id.blockPlaybackButton));
        RecordingTrack b = BeatBoxActivity.blockAdapter.getTrack(1);
        volume(40);
        assertEquals(40, b.volume);
        volume(100);
        assertEquals("full gain at 100", 1f, shadowOf(b.player).getLeftVolume(), 0);
        click(soundRow(0, R.id.row));
        volume(70);
        assertEquals(70, b.sourceList.itemAt(0).volume);
        assertEquals("70", ((TextView) a.findViewById(R.id.txt_tutTitle)).getText());
        // A sound's volume change marks its block dirty.
        assertTrue(b.dirty);

        // With saveToProjectFile set, a block volume change is written straight to the .pbbi.
        BeatBoxActivity.saveToProjectFile = true;
        click(blockRow(0, R.id.blockRowTop));
        volume(30);
        assertTrue("auto save writes it", read(base() + "/P/P.pbbi").contains("/P/A;30;"));
    }

    @Test
    public void deleteASoundAndABlockOnlyAfterConfirming() throws Exception {
        click(blockRow(0, R.id.blockRowTop));
        click(soundRow(0, R.id.rem));
        // Refusing the delete leaves both sounds in place.
        press(BUTTON_NEGATIVE);
        assertEquals("A[S1 S2]B[T1]", names());
        click(soundRow(0, R.id.row));
        click(soundRow(0, R.id.rem));
        press(BUTTON_POSITIVE);
        assertEquals("A[S2]B[T1]", names());
        // After the delete, the sound that moves into row 0 is not drawn as selected, and nothing
        // is selected.
        assertNull("S2 is not drawn selected", soundRow(0, R.id.row).getBackground());
        assertNull(BeatBoxActivity.selectedSound);

        // btn_tipNext adds an empty block named Block1 as row 2.
        click(a.findViewById(R.id.btn_tipNext));
        click(blockRow(1, R.id.blockRowTop));
        click(blockRow(2, R.id.blockRemoveButton));
        press(BUTTON_POSITIVE);
        // Deleting block row 2 leaves the sound list showing block B's sounds.
        assertSame(BeatBoxActivity.blockAdapter.getTrack(1).sourceList, BeatBoxActivity.soundList.getAdapter());
        click(blockRow(1, R.id.blockRemoveButton));
        press(BUTTON_POSITIVE);
        assertEquals("A[S2]", names());
        // The remove button on the last remaining block is disabled.
        assertFalse(blockRow(0, R.id.blockRemoveButton).isEnabled());
        String j = journal("P");
        assertTrue(j, j.startsWith("RemovedS:S1;") && j.contains("\nRemovedB:B;"));
    }

    @Test
    public void loopABlock() {
        click(blockRow(1, R.id.blockLoopButton));
        assertTrue(BeatBoxActivity.blockAdapter.getTrack(1).looping);
        assertFalse(BeatBoxActivity.blockAdapter.getTrack(0).looping);
        click(blockRow(1, R.id.blockLoopButton));
        assertFalse(BeatBoxActivity.blockAdapter.getTrack(1).looping);
    }

    @Test
    public void copyASoundAndABlockFromTheLongPressMenu() throws Exception {
        click(blockRow(0, R.id.blockRowTop));
        // A long press on a sound opens the menu, whose item 0 copies it; btn_savePbb pastes the
        // copy into the selected block as S2c, with its own WAV.
        soundRow(1, R.id.row).performLongClick();
        idle();
        pick(0);
        assertTrue(a.findViewById(R.id.btn_savePbb).isEnabled());
        click(a.findViewById(R.id.btn_savePbb));
        assertEquals("A[S1 S2 S2c]B[T1]", names());
        assertTrue(new File(base(), "P/A/Sounds/S2c.wav").exists());

        // A long press on block A without a drag opens the block menu; item 0 copies it, and
        // btn_openProject pastes the copy as block Ac.
        dragBlock(0, -1);
        pick(0);
        click(a.findViewById(R.id.btn_openProject));
        assertEquals("A[S1 S2 S2c]B[T1]Ac[S1 S2 S2c]", names());
        assertTrue(new File(base(), "P/Ac/Sounds/S2c.wav").exists());
        assertEquals(base() + "/P/A/Sounds/S1.wav", BeatBoxActivity.blockAdapter.getTrack(0).sourceList.itemAt(0).wavPath);
        // The pasted block's sounds point into its own Ac folder, while A keeps its original
        // paths.
        assertEquals(base() + "/P/Ac/Sounds/S1.wav", BeatBoxActivity.blockAdapter.getTrack(2).sourceList.itemAt(0).wavPath);
    }

    @Test
    public void aPastedBlockHoldsTheOriginalsMixAndEverySoundItLists() throws Exception {
        click(blockRow(0, R.id.blockRowTop));
        click(soundRow(0, R.id.row));
        rename(a, "Kick");
        dragBlock(0, -1);
        pick(0);
        click(a.findViewById(R.id.btn_openProject));
        assertEquals("A[Kick S2]B[T1]Ac[Kick S2]", names());
        // The pasted block's mix WAV is a byte-for-byte copy of A's.
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(base(), "P/A/A.wav").toPath()),
                java.nio.file.Files.readAllBytes(new File(base(), "P/Ac/Ac.wav").toPath()));
        // Every sound the pasted block lists has a file, including the one renamed to Kick before
        // the copy.
        for (Segment s : BeatBoxActivity.blockAdapter.getTrack(2).sourceList.items)
            assertTrue(s.wavPath, new File(s.wavPath).exists());
    }

    @Test
    public void aSoundCopiedIntoABlockRenamedInTheJournalIsKept() throws Exception {
        click(blockRow(1, R.id.blockRowTop));
        rename(a, "Bee");
        click(blockRow(0, R.id.blockRowTop));
        soundRow(0, R.id.row).performLongClick();
        idle();
        pick(0);
        click(blockRow(1, R.id.blockRowTop));
        click(a.findViewById(R.id.btn_savePbb));
        assertEquals("A[S1 S2]Bee[T1 S1c]", names());
        open(base() + "/P/P.pbbi");
        // Reopening the project shows a dialog; accepting it must give the same lists and keep the
        // file of the sound pasted into the renamed block.
        press(BUTTON_POSITIVE);
        assertEquals("A[S1 S2]Bee[T1 S1c]", names());
        assertTrue(new File(base(), "P/Bee/Sounds/S1c.wav").exists());
    }

    @Test
    public void reorderBlocksByDragAndDrop() throws Exception {
        click(a.findViewById(R.id.btn_tipNext));
        // Block row 0 is dropped onto row 2, after B and Block1.
        dragBlock(0, 2);
        assertEquals("B[T1]Block1[]A[S1 S2]", names());
        // 0 is View.VISIBLE: the dragged row is shown again after the drop.
        assertEquals(0, blockRows().getChildAt(2).getVisibility());
        // The move is journalled as from index 0 to index 2.
        assertTrue(journal("P").endsWith("Move:0;2;\n"));
    }

    @Test
    public void markASound() {
        click(blockRow(0, R.id.blockRowTop));
        Segment s = BeatBoxActivity.blockAdapter.getTrack(0).sourceList.itemAt(0);
        // Tapping a sound's preview icon sets its highlighted flag.
        click(soundRow(0, R.id.preview_icon));
        assertTrue(s.highlighted);
    }
}

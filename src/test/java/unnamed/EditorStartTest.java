package unnamed;

import static org.junit.Assert.*;
import static unnamed.Editor.*;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorStartTest {
    @Before
    public void setUp() {
        prepare(false);
    }

    @Test
    public void openByPath() throws Exception {
        String p = project("Song", new String[]{"Intro", "Kick", "Snare"}, new String[]{"Verse"});
        BeatBoxActivity a = open(p);
        assertEquals("Intro[Kick Snare]Verse[]", names());
        click(blockRow(0, R.id.blockRowTop));
        System.out.println("active " + BeatBoxActivity.activeBlock.name + " sounds " + BeatBoxActivity.blockList.getChildCount());
        android.view.View row = soundRow(1, R.id.row);
        boolean r = row.performLongClick();
        idle();
        System.out.println("longclick " + r + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) { android.widget.ListView lv = ((android.app.AlertDialog) d).getListView(); System.out.println("items " + (lv == null ? null : lv.getAdapter().getCount())); }
        System.out.println("rows " + blockRows().getChildCount() + " sounds " + BeatBoxActivity.blockList.getChildCount());
    }
}

/*
 * Checks the free limits and the premium purchase. Without premium, a sixth block or a fifth sound
 * in a block brings the limit dialog. Owning the premium SKU through StoreClientImpl's test hooks
 * hides the ad view and lets a sixth block in. open builds a project P from the given blocks and
 * opens it, and assertLimitDialog answers the dialog either way.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @After
    public void tearDown() {
        // Drops any purchase a test marked as owned, so it does not carry into the next test.
        StoreClientImpl.clearForTest();
    }

    /** Free: a sixth block and a fifth sound bring the limit dialog; its buy button starts the flow, which ends unpaid. */
    @Test
    public void limitDialogOnSixthBlockAndFifthSound() throws Exception {
        // Five blocks, the last one holding four sounds, so both limits are reached at once.
        BeatBoxActivity a = open(new String[]{"Block1"}, new String[]{"Block2"}, new String[]{"Block3"}, new String[]{"Block4"},
                new String[]{"Block5", "S1", "S2", "S3", "S4"});
        assertEquals(5, BeatBoxActivity.blockAdapter.getCount());
        a.findViewById(R.id.btn_tipNext).performClick();
        // Declining leaves the block count at five.
        assertLimitDialog(false);
        assertEquals(5, BeatBoxActivity.blockAdapter.getCount());
        a.findViewById(R.id.btn_tipIntro).performClick();
        assertLimitDialog(true);
        // The purchase here ends unpaid, so the block still has four sounds and the ads stay.
        assertEquals(4, a.soundAdapter.items.size());
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("purchase_start_flow")));
        // No purchase is owned, so the network state is never checked.
        assertFalse(Editor.app().networkState.hasChecked());
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }

    static BeatBoxActivity open(String[]... blocks) throws Exception {
        Editor.prepare(false);
        return Editor.open(Editor.project("P", blocks));
    }

    private static void assertLimitDialog(boolean buy) {
        // The newest dialog must be the limit dialog; buy presses the positive button, otherwise
        // the negative one is pressed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(d.getContext().getString(R.string.limit_dialog_message), shadowOf(d).getMessage().toString());
        d.getButton(buy ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Editor.idle();
        assertFalse(d.isShowing());
    }

    /** Ads follow the premium flag: shown while free; the test's purchase hides them and lifts the block limit. */
    @Test
    public void adsHiddenWithPremiumShownWithout() throws Exception {
        BeatBoxApp app = Editor.app();
        BeatBoxActivity a = open(new String[]{"Block1"}, new String[]{"Block2"}, new String[]{"Block3"}, new String[]{"Block4"},
                new String[]{"Block5"});
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        String sku = new SkuBuilder().sku;
        // Marking the SKU as owned before launching the purchase lets the flow finish as paid.
        StoreClientImpl.ownForTest(sku);
        app.router.launchPurchase(a, sku);
        Editor.idle();
        assertTrue(app.networkState.hasChecked());
        assertEquals(View.GONE, a.adView.getVisibility());
        a.findViewById(R.id.btn_tipNext).performClick();
        assertEquals(6, BeatBoxActivity.blockAdapter.getCount());
        // No dialog was shown in this test, so the sixth block was added without the limit dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, a.adView.getVisibility());
    }
}

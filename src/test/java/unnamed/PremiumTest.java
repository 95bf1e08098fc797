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
        StoreClientImpl.clearForTest();
    }

    /** Free: a sixth block and a fifth sound bring the limit dialog; its buy button starts the flow, which ends unpaid. */
    @Test
    public void limitDialogOnSixthBlockAndFifthSound() throws Exception {
        BeatBoxActivity a = EditorFixture.open(EditorFixture.writeProject(5, 4)).get();
        assertEquals(5, BeatBoxActivity.blockAdapter.getCount());
        a.findViewById(R.id.btn_tipNext).performClick();
        assertLimitDialog(false);
        assertEquals(5, BeatBoxActivity.blockAdapter.getCount());
        a.findViewById(R.id.btn_tipIntro).performClick();
        assertLimitDialog(true);
        assertEquals(4, a.soundAdapter.items.size());
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("purchase_start_flow")));
        assertFalse(EditorFixture.app().networkState.hasChecked());
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }

    private static void assertLimitDialog(boolean buy) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(d.getContext().getString(R.string.limit_dialog_message), shadowOf(d).getMessage().toString());
        d.getButton(buy ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        EditorFixture.idle();
        assertFalse(d.isShowing());
    }

    /** Ads follow the premium flag: shown while free, hidden once the store reports the test's purchase. */
    @Test
    public void adsHiddenWithPremiumShownWithout() throws Exception {
        BeatBoxApp app = EditorFixture.app();
        BeatBoxActivity a = EditorFixture.open(EditorFixture.writeProject(1, 0)).get();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        String sku = new SkuBuilder().sku;
        StoreClientImpl.ownForTest(sku);
        app.router.launchPurchase(a, sku);
        EditorFixture.idle();
        assertTrue(app.networkState.hasChecked());
        assertEquals(View.GONE, a.adView.getVisibility());
    }
}

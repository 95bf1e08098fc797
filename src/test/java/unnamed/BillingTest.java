package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @After
    public void tearDown() {
        StoreClientImpl.clearForTest();
    }

    @Test
    public void premiumStaysOffUntilTheStoreReportsAPurchase() {
        BeatBoxApp app = (BeatBoxApp) RuntimeEnvironment.getApplication();
        assertSame(app.appSettings, app.prefs);
        assertSame(app.component.selectionState.get(), app.networkState);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String sku = new PremiumProduct().id;

        app.router.launchPurchase(activity, sku);
        assertFalse(app.networkState.hasChecked());
        assertFalse(app.networkState.checkedFlag.getValue());

        StoreClientImpl.ownForTest(sku);
        app.router.launchPurchase(activity, sku);
        assertTrue(app.networkState.hasChecked());
        assertTrue(app.networkState.checkedFlag.getValue());
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("purchased_current_session")));
    }
}

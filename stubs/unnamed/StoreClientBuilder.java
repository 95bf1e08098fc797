/*
 * Only public fields; the library's BillingClient.Builder has setListener, enablePendingPurchases
 * and build().
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for Play Billing's BillingClient.Builder (not served).
 */
public final class StoreClientBuilder {
    public final Context context;
    public PurchaseUpdateListener listener;
    public boolean pendingPurchasesEnabled;
    public int options;
    public int extras;

    public StoreClientBuilder(Context context) {
        this.context = context;
    }
}

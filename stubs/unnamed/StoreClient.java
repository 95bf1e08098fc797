package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (not served), under the names the code uses.
 */
public interface StoreClient {
    boolean isReady();

    void startConnection(BillingSetupListener listener);

    PurchasesResult queryPurchases(String skuType);

    void querySkuDetails(SkuQuery query, SkuDetailsListener listener);

    void consume(ConsumeRequest request, ConsumeListener listener);

    StoreResult launchPurchaseFlow(Activity activity, PurchaseFlowRequest request);

    /** Stand-in for Purchase.PurchasesResult. */
    final class PurchasesResult {
        public final StoreResult result;
        public final List<StorePurchase> purchases;

        PurchasesResult(StoreResult result, List<StorePurchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }
    }

    /** Stand-in for SkuDetailsResponseListener. */
    interface SkuDetailsListener {
        void onSkuDetailsResponse(StoreResult result, List<SkuInfo> details);
    }

    /** Stand-in for ConsumeResponseListener. */
    interface ConsumeListener {
        void onConsumeResponse(StoreResult result);
    }
}

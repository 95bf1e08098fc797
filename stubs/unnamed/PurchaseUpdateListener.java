package unnamed;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener (not served).
 */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(StoreResult result, List<StorePurchase> purchases);
}

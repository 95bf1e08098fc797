package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's client (not served). It connects, lists the products asked for, owns
 * no purchases, and ends every purchase flow as cancelled by the user. Only a test's own call to
 * ownForTest makes it report a purchase.
 */
public final class StoreClientImpl implements StoreClient {
    static final int OK = 0, USER_CANCELED = 1, DEVELOPER_ERROR = 5, ITEM_NOT_OWNED = 8;
    private static final List<StorePurchase> testOwned = Collections.synchronizedList(new ArrayList<>());

    private final PurchaseUpdateListener listener;
    private boolean ready;

    StoreClientImpl(boolean pendingPurchases, int options, Context context, PurchaseUpdateListener listener, int extras) {
        this.listener = listener;
    }

    /** Test hook: from now on the store owns a purchase of this product. */
    public static void ownForTest(String sku) {
        testOwned.add(new StorePurchase(sku, "test-token-" + sku, StorePurchase.PURCHASED));
    }

    /** Test hook: forget the purchases given by ownForTest. */
    public static void clearForTest() {
        testOwned.clear();
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingSetupListener setupListener) {
        synchronized (this) {
            ready = true;
        }
        // Setup finishes at once on the calling thread with OK, where the library binds to the
        // Play Store service and calls back later.
        setupListener.onSetupFinished(new StoreResult(OK));
    }

    @Override
    public PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new PurchasesResult(new StoreResult(-1), null);
        }
        return new PurchasesResult(new StoreResult(OK), new ArrayList<>(testOwned));
    }

    @Override
    public void querySkuDetails(SkuQuery query, SkuDetailsListener detailsListener) {
        List<SkuInfo> details = new ArrayList<>();
        for (String sku : query.skus) {
            details.add(new SkuInfo(sku));
        }
        detailsListener.onSkuDetailsResponse(new StoreResult(OK), details);
    }

    @Override
    public void consume(ConsumeRequest request, ConsumeListener consumeListener) {
        StorePurchase owned = find(request.purchaseToken);
        if (owned != null) {
            testOwned.remove(owned);
        }
        consumeListener.onConsumeResponse(new StoreResult(owned != null ? OK : ITEM_NOT_OWNED));
    }

    @Override
    public StoreResult launchPurchaseFlow(Activity activity, PurchaseFlowRequest request) {
        if (request.skuInfo == null) {
            return new StoreResult(DEVELOPER_ERROR);
        }
        List<StorePurchase> bought = new ArrayList<>();
        synchronized (testOwned) {
            for (StorePurchase p : testOwned) {
                if (p.getSku().equals(request.skuInfo.getSku())) {
                    bought.add(p);
                }
            }
        }
        if (bought.isEmpty()) {
            listener.onPurchasesUpdated(new StoreResult(USER_CANCELED), null);
            return new StoreResult(USER_CANCELED);
        }
        // The listener hears the outcome before this method returns; the library returns OK once
        // its purchase screen is shown and reports the result afterwards.
        listener.onPurchasesUpdated(new StoreResult(OK), bought);
        return new StoreResult(OK);
    }

    private static StorePurchase find(String token) {
        synchronized (testOwned) {
            for (StorePurchase p : testOwned) {
                if (p.getToken().equals(token)) {
                    return p;
                }
            }
        }
        return null;
    }
}

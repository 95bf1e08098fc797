/*
 * Runs in-app purchases against a store client, with this object serving as both purchase listener
 * and setup listener. A successful setup fetches SKU details and then owned purchases; purchases
 * in state 1 are consumed, and each successful consume logs analytics and may mark the item
 * checked in purchaseStore. launchPurchase starts a flow only once details for that SKU are
 * cached. It records the SKU in pendingPurchases so a later consume can tell a purchase made this
 * session from one found otherwise. A lost connection, including code -1 from a purchase update,
 * starts a reconnect.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingManager implements PurchaseHandler, BillingSetupListener, PurchaseUpdateListener {
    private final SelectionState purchaseStore;
    private final ItemIndex skuRepository;
	private final EventTracker eventLogger;
    private StoreClient billingClient;
	/**
	 * Keyed by SKU. launchPurchase adds entries and a successful consume of that SKU removes them,
	 * so an entry means a flow was started in this session.
	 */
	private Map<String, PurchaseRecord> pendingPurchases = new HashMap<>();
	/**
	 * Filled by onSkuDetailsResponse, merged by SKU so a later response overwrites an older entry;
	 * launchPurchase needs an entry here before it will start a flow.
	 */
	private Map<String, SkuInfo> skuDetailsById = new HashMap<>();
	private PublishSubject<Map<String, SkuInfo>> skuDetailsSubject = PublishSubject.create();
	/**
	 * Written only through the synchronized setter, and true only after a setup result with code
	 * 0.
	 */
	private volatile boolean connected = false;
	
	public BillingManager(ItemIndex skuRepository, SelectionState purchaseStore, EventTracker eventLogger, Application application) {
		this.purchaseStore = purchaseStore;
		this.eventLogger = eventLogger;
		this.skuRepository = skuRepository;
		StoreClientBuilder builder = new StoreClientBuilder(application);
        builder.pendingPurchasesEnabled = true;
        builder.listener = this;
        if (builder.context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (!builder.pendingPurchasesEnabled) {
			throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
        }
        this.billingClient = new StoreClientImpl(builder.pendingPurchasesEnabled, builder.options, builder.context, builder.listener, builder.extras);
	}

	/**
	 * Queries synchronously on the calling thread and treats the result as a restore, so a null or
	 * empty list clears every checked item in purchaseStore.
	 */
	private void queryInAppPurchases() {
        Set<StorePurchase> inAppPurchases = new HashSet();
        List<StorePurchase> purchases = billingClient.queryPurchases("inapp").purchases;
        if (purchases != null && !purchases.isEmpty()) {
                inAppPurchases.addAll(purchases);
        }

        processPurchases(inAppPurchases, true);
	}
	
	private void processPurchases(Set<StorePurchase> purchasesResult, boolean isRestore) {
        new ArrayList<>(purchasesResult);
        // Only a restore clears state; an empty purchase update leaves checked items as they are.
        if (purchasesResult.isEmpty()) {
			if (isRestore) {
                purchaseStore.clearChecked();
            }
			return;
		}
		Set<StorePurchase> validPurchases = new HashSet<>(purchasesResult.size());
        for (StorePurchase purchase: purchasesResult) {
			// Only state 1 purchases go on to be consumed; purchases in any other state are
			// neither consumed nor marked.
			if (purchase.getState() == 1) {
                validPurchases.add(purchase);
            } else if (purchase.getState() == 2) {
                purchase.getSku();
            }
        }
        acknowledgePurchases(new ArrayList(validPurchases));
    }
	
    /**
     * Each purchase gets its own consume request and callback, so onPurchaseResult runs once per
     * purchase, independently of the others.
     */
    private void acknowledgePurchases(List<StorePurchase> purchases) {
		int size = purchases.size();
        for (int i = 0; i < size; ++i) {
			StorePurchase purchase = purchases.get(i);
            ConsumeRequestBuilder builder = new ConsumeRequestBuilder();
            builder.purchaseToken = purchase.getToken();
            ConsumeRequest request = new ConsumeRequest();
            request.payload = builder.payload;
            request.purchaseToken = builder.purchaseToken;
            billingClient.consume(request, result -> onPurchaseResult(purchase, result));
        }
    }
	
	private void queryInAppSkuDetails() {
		List<String> skus = skuRepository.getKeys();
		// With no keys no request is sent, and nothing is ever emitted.
		if (skus.isEmpty()) {
			return;
		}
		
        SkuQueryBuilder builder = SkuQuery.newBuilder().setSkus(skus);
        builder.skuType = "inapp";
        billingClient.querySkuDetails(builder.build(), (result, list) -> onSkuDetailsResponse(result, list));
	}
	
	private void onSkuDetailsResponse(StoreResult billingResult, List<SkuInfo> skuDetailsList) {
		int response = billingResult.responseCode;
		// Any non-zero code, or a null or empty list, leaves the cache unchanged and emits
		// nothing.
		if (response != 0) {
			return;
		}
		
		if (skuDetailsList == null || skuDetailsList.isEmpty()) {
			return;
		}
		
        for (SkuInfo details : skuDetailsList) {
			String sku = details.getSku();
            skuDetailsById.put(sku, details);
        }
		// The same map instance is emitted each time, holding every SKU cached so far, not only
		// the ones in this response.
		skuDetailsSubject.onNext(skuDetailsById);
	}
	
	private synchronized boolean isReady() {
			return this.billingClient.isReady();
	}
	
	private synchronized boolean isConnected() {
			return this.connected;
	}

	private synchronized void setConnected(boolean connected) {
			this.connected = connected;
	}
	
	@Override
	public void onBillingServiceDisconnected() {
			setConnected(false);
			startConnection();
	}
	
	@Override
	public void onSetupFinished(StoreResult billingResult) {
			int response = billingResult.responseCode;
			if (response != 0) {
					setConnected(false);
			} else {
					setConnected(true);
			}
			if (!isConnected()) {
				return;
			}
			
			queryInAppSkuDetails();
			queryInAppPurchases();
	}
	
	@Override
	public void startConnection() {
			// Either check stops a second connection attempt while one is live or the client
			// already reports ready.
			if (isConnected()) {
					return;
			}
			if (isReady()) {
					return;
			}
			billingClient.startConnection(this);
	}
	
    /**
     * A failed consume logs nothing and leaves the item unmarked. Analytics fire only while the
     * item is not yet checked. For example, after launchPurchase for "x", the pending entry makes
     * this log "Purchased Current Session" and drops the entry, while an owned item found on
     * restore logs "Purchased Other". Both paths then log the item's own purchaseEvent.
     */
    private void onPurchaseResult(StorePurchase purchases, StoreResult result) {
		int response = result.responseCode;
		if (response != 0) {
			return;
		}
		String sku = purchases.getSku();
        PurchaseRecord item = this.skuRepository.getItem(sku);
		if (item != null) {
			boolean purchaseChecked = this.purchaseStore.isChecked(item);
			if (!purchaseChecked) {
				String sku2 = item.sku;
				boolean pending = pendingPurchases.containsKey(sku2);
				if (pending) {
                    pendingPurchases.remove(sku2);
                    AnalyticsEvent event = new AnalyticsEvent("Purchased Current Session");
					if (!TextUtils.isEmpty(sku2)) {
						event.putData("sku", sku2);
					}
					logEvent(event);
                } else {
                    AnalyticsEvent event = new AnalyticsEvent("Purchased Other");
					if (!TextUtils.isEmpty(sku2)) {
						event.putData("sku", sku2);
					}
					logEvent(event);
				}
				
                logEvent(item.purchaseEvent);
			}
	
			// Only mark the item when it appears in the product list
			boolean listed = false;
			// Matched by SKU string; a null or empty list leaves the item unchecked even though
			// the analytics above were already logged.
			List<PurchaseRecord> products = this.purchaseStore.index.source.getActivePurchases();
			if (products != null && !products.isEmpty()) {
				int size = products.size();
				for (int i = 0; i < size; i++) {
					PurchaseRecord product = products.get(i);
					if (product != null && TextUtils.equals(product.sku, item.sku)) {
						listed = true;
						break;
					}
				}
			}
			if (listed) {
				this.purchaseStore.setChecked(item);
			}
			}
    }

    @Override
    public void launchPurchase(Activity activity, String sku) {
		// Without cached details the call only starts a fresh detail query and returns, so the
		// caller must call again once details arrive.
		SkuInfo details = skuDetailsById.get(sku);
        if (details == null) {
            queryInAppSkuDetails();
            return;
        }
		PurchaseRecord purchaseItem = this.skuRepository.getItem(sku);
        // Stored even when getItem returns null, because only the key is checked later.
        pendingPurchases.put(sku, purchaseItem);
        AnalyticsEvent event = new AnalyticsEvent("Purchase Start Flow");
		if (!TextUtils.isEmpty(sku)) {
			event.putData("sku", sku);
        }
		logEvent(event);
        // Only skuInfo is set; every other request field copies the builder's default.
        PurchaseFlowRequestBuilder builder = new PurchaseFlowRequestBuilder();
        builder.skuInfo = details;
        PurchaseFlowRequest request = new PurchaseFlowRequest();
        request.oldSku = builder.oldSku;
        request.oldPurchaseToken = builder.oldPurchaseToken;
        request.replaceMode = builder.replaceMode;
        request.accountId = builder.accountId;
        request.developerId = builder.developerId;
        request.vrPurchaseFlow = builder.vrPurchaseFlow;
        request.skuInfo = builder.skuInfo;
        request.profileId = builder.profileId;
        billingClient.launchPurchaseFlow(activity, request);
    }
	
	private void logEvent(AnalyticsEvent event) {
			this.eventLogger.track(event);
	}
	
	/**
	 * Code 0 processes the update as a non-restore, -1 marks the client disconnected and
	 * reconnects, and 7 re-runs the owned-purchase query as a restore. Every other code is
	 * ignored, and a null list with code 0 changes nothing.
	 */
	@Override
	public void onPurchasesUpdated(StoreResult billingResult, List<StorePurchase> list) {
			int response = billingResult.responseCode;
			switch (response) {
					case 0:
							Set<StorePurchase> purchases = new HashSet<>();
							
							if (list != null && !list.isEmpty()) {purchases.addAll(list);}
							
							processPurchases(purchases, false);
							break;
					default:
							break;
					case -1:
							setConnected(false);
							startConnection();
							break;
					case 7:
							queryInAppPurchases();
			}
	}
}

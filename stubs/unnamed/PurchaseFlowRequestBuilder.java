/*
 * Only public fields; the library's BillingFlowParams.Builder offers setSkuDetails and build().
 */
package unnamed;

/**
 * Stand-in for Play Billing's BillingFlowParams.Builder (not served).
 */
public final class PurchaseFlowRequestBuilder {
    public SkuInfo skuInfo;
    public String oldSku;
    public String oldPurchaseToken;
    public int replaceMode;
    public String accountId;
    public String developerId;
    public boolean vrPurchaseFlow;
    public String profileId;
}

package unnamed;

/**
 * Stand-in for Play Billing's BillingFlowParams (not served).
 */
public final class PurchaseFlowRequest {
    public SkuInfo skuInfo;
    public String oldSku;
    public String oldPurchaseToken;
    public int replaceMode;
    public String accountId;
    public String developerId;
    public boolean vrPurchaseFlow;
    public String profileId;
}

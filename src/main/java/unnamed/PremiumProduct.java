/*
 * Fills the inherited PurchaseRecord fields in its constructor and reuses the product id as the
 * sku.
 */
package unnamed;

/**
 * The premium upgrade, the app's one product.
 */
public class PremiumProduct extends PurchaseRecord {
    public PremiumProduct() {
        id = "premium";
        sku = id;
        name = "purchased_premium";
        purchaseEvent = new AnalyticsEvent("Purchase Premium");
    }
}

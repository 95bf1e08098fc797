/*
 * Plain mutable holder whose public fields are filled by subclasses such as PremiumProduct in
 * their constructors.
 */
package unnamed;

/**
 * A product of the store. id is the store's product id, also used as sku; name is the key under
 * which the key-value store remembers that the product is owned.
 */
public class PurchaseRecord {
    public String id;
    public String name;
    public String sku;
    public AnalyticsEvent purchaseEvent;
}

package unnamed;

/**
 * Stand-in for Play Billing's SkuDetails (not served).
 */
public final class SkuInfo {
    /**
     * Holds only the product id; the library's SkuDetails is parsed from the store's JSON and also
     * gives price, title and type.
     */
    private final String sku;

    public SkuInfo(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

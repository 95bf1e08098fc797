package unnamed;

/**
 * Stand-in for Play Billing's SkuDetails (not served).
 */
public final class SkuInfo {
    private final String sku;
    private final String type;

    public SkuInfo(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}

package unnamed;

/**
 * Stand-in for Play Billing's Purchase (not served).
 */
public final class StorePurchase {
    public static final int PURCHASED = 1;
    private final String sku;
    private final String token;
    private final int state;

    /**
     * Built from plain values; the library's Purchase is built from the store's JSON and
     * signature.
     */
    public StorePurchase(String sku, String token, int state) {
        this.sku = sku;
        this.token = token;
        this.state = state;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public int getState() {
        return state;
    }
}

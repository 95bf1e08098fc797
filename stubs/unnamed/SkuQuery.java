package unnamed;

import java.util.List;

/**
 * Stand-in for Play Billing's SkuDetailsParams (not served).
 */
public final class SkuQuery {
    String skuType;
    List<String> skus;

    public static SkuQueryBuilder newBuilder() {
        return new SkuQueryBuilder();
    }
}

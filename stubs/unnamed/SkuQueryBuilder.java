package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's SkuDetailsParams.Builder (not served).
 */
public final class SkuQueryBuilder {
    public String skuType;
    private List<String> skus;

    public SkuQueryBuilder setSkus(List<String> skus) {
        this.skus = new ArrayList<>(skus);
        return this;
    }

    /**
     * Unset fields stay null; Play Billing's build throws.
     */
    public SkuQuery build() {
        SkuQuery query = new SkuQuery();
        query.skuType = skuType;
        query.skus = skus;
        return query;
    }
}

/*
 * Each query returns an immutable one-element list holding a new PremiumProduct, so callers never
 * share an instance and cannot add to the list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The products the app sells: the premium upgrade.
 */
public final class ProductCatalog implements ProductSource {
    @Override
    public List<PurchaseRecord> getPurchaseHistory() {
        return Collections.singletonList(new PremiumProduct());
    }

    @Override
    public List<PurchaseRecord> getActivePurchases() {
        return Collections.singletonList(new PremiumProduct());
    }
}

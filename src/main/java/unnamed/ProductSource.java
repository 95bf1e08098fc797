/*
 * Supplies two lists of purchase records: full history and active purchases.
 */
package unnamed;

import java.util.List;

public interface ProductSource {
	List<PurchaseRecord> getPurchaseHistory();
	
	List<PurchaseRecord> getActivePurchases();
}

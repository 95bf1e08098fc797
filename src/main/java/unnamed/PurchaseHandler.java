/*
 * Contract for connecting to a store and starting a purchase by SKU.
 */
package unnamed;

import android.app.Activity;

public interface PurchaseHandler {
	void startConnection();
	
	void launchPurchase(Activity activity, String sku);
}

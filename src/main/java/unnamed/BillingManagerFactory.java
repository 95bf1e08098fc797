/*
 * Creates a new BillingManager on every get call, pulling each dependency from its source at that
 * moment, so each call also builds a separate store client.
 */
package unnamed;

import android.app.Application;

public final class BillingManagerFactory implements BindingFactory {
	private final InstanceSource<SelectionState> purchaseStoreProvider;
	private final InstanceSource<ItemIndex> skuRepositoryProvider;
	private final InstanceSource<EventTracker> eventLoggerProvider;
	private final InstanceSource<Application> applicationProvider;

	public BillingManagerFactory(InstanceSource<ItemIndex> skuRepositoryProvider, InstanceSource<SelectionState> purchaseStoreProvider, InstanceSource<EventTracker> eventLoggerProvider, InstanceSource<Application> applicationProvider) {
			this.skuRepositoryProvider = skuRepositoryProvider;
			this.purchaseStoreProvider = purchaseStoreProvider;
			this.eventLoggerProvider = eventLoggerProvider;
			this.applicationProvider = applicationProvider;
	}
		
	@Override
	public final Object get() {
			// Argument order follows the BillingManager constructor: item index first, then
			// selection state, tracker and application.
			return new BillingManager(skuRepositoryProvider.get(), purchaseStoreProvider.get(), eventLoggerProvider.get(), applicationProvider.get());
	}
}

/*
 * Injection factory for the settings presenter. On each get call it asks all six providers anew,
 * passes five of the results to the constructor in a fixed order, and then assigns the event
 * tracker through the base class field.
 */
package unnamed;

/**
 * Builds a SettingsPresenterImpl from the app-wide billing, premium state, settings and strings, and the view.
 */
public final class SettingsPresenterImplFactory implements dagger.internal.Factory {
    /**
     * routerProvider supplies the PurchaseHandler and premiumProvider supplies the SelectionState;
     * they become the first two constructor arguments.
     */
    private final javax.inject.Provider<PurchaseHandler> routerProvider;
    private final javax.inject.Provider<SelectionState> premiumProvider;
    private final javax.inject.Provider<AppSettings> settingsProvider;
    private final javax.inject.Provider<ResourceProvider> resourcesProvider;
    private final javax.inject.Provider<SettingsView> viewProvider;
    private final javax.inject.Provider<EventTracker> trackerProvider;

    public SettingsPresenterImplFactory(javax.inject.Provider<PurchaseHandler> routerProvider, javax.inject.Provider<SelectionState> premiumProvider,
            javax.inject.Provider<AppSettings> settingsProvider, javax.inject.Provider<ResourceProvider> resourcesProvider,
            javax.inject.Provider<SettingsView> viewProvider, javax.inject.Provider<EventTracker> trackerProvider) {
        this.routerProvider = routerProvider;
        this.premiumProvider = premiumProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
        this.viewProvider = viewProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // The variable is typed as BasePresenterImpl because analyticsSink is reached through that
        // type. The argument order must match the SettingsPresenterImpl constructor.
        BasePresenterImpl presenter = new SettingsPresenterImpl(routerProvider.get(), premiumProvider.get(),
                settingsProvider.get(), resourcesProvider.get(), viewProvider.get());
        // The tracker is set after construction, as for the other presenters.
        presenter.analyticsSink = trackerProvider.get();
        return presenter;
    }
}

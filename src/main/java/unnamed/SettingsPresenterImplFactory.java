package unnamed;

/**
 * Builds a SettingsPresenterImpl from the app-wide billing, premium state, settings and strings, and the view.
 */
public final class SettingsPresenterImplFactory implements ekg {
    private final esb<PurchaseHandler> routerProvider;
    private final esb<SelectionState> premiumProvider;
    private final esb<AppSettings> settingsProvider;
    private final esb<ResourceProvider> resourcesProvider;
    private final esb<SettingsView> viewProvider;
    private final esb<EventTracker> trackerProvider;

    public SettingsPresenterImplFactory(esb<PurchaseHandler> routerProvider, esb<SelectionState> premiumProvider,
            esb<AppSettings> settingsProvider, esb<ResourceProvider> resourcesProvider,
            esb<SettingsView> viewProvider, esb<EventTracker> trackerProvider) {
        this.routerProvider = routerProvider;
        this.premiumProvider = premiumProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
        this.viewProvider = viewProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        BasePresenterImpl presenter = new SettingsPresenterImpl(routerProvider.get(), premiumProvider.get(),
                settingsProvider.get(), resourcesProvider.get(), viewProvider.get());
        // The tracker is set after construction, as for the other presenters.
        presenter.analyticsSink = trackerProvider.get();
        return presenter;
    }
}

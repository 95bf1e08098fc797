/*
 * When the app process starts, fills four public fields from the injector component held by
 * MainApplication, then begins the billing connection.
 */
package unnamed;

/**
 * The app class named in the manifest. The main editor reads the app-wide objects from these
 * fields; they are the root injector's instances.
 */
public class BeatBoxApp extends MainApplication {
    /**
     * These fields stay null until onCreate has run, so nothing may read them earlier.
     */
    public PurchaseHandler router;
    public SelectionState networkState;
    public AppSettings prefs;
    public EventTracker analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = component.settings.get();
        analytics = component.analytics.get();
        networkState = component.selectionState.get();
        router = component.repository.get();
        // Connects billing once; the restore on connect needs the key-value store built above.
        router.startConnection();
    }
}

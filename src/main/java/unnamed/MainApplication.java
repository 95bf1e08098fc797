/*
 * Creates the AppComponent that builds the app's object graph and lets it inject this
 * application's fields, then supplies the analytics trackers.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Builds the root injector. Nothing here reads preferences, because setUp runs before the
 * key-value store is built.
 */
public class MainApplication extends BaseApplication {
    public AppSettings appSettings;
    AppComponent component;

    @Override
    protected void setUp() {
        component = new AppComponent(this);
        // Fills the injected fields, including the appSettings that activities read when they
        // attach their context.
        component.injectMembers(this);
    }

    @Override
    public List<Tracker> getTrackers() {
        // The Flurry API key is not part of the code.
        return Arrays.asList(new FirebaseAnalyticsTracker(this), new FlurryAnalyticsTracker(null, this));
    }
}

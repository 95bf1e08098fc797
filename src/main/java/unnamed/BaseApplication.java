package unnamed;

import com.orhanobut.hawk.Hawk;

import java.util.List;

public abstract class BaseApplication extends ApplicationBase implements AnalyticsProvider, InjectorHost {
    public DispatchingInjector<Object> injector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Setup runs after the base onCreate but before the key-value store is built.
        setUp();
        Hawk.init(this).build();
    }

    @Override
    public final Injector<Object> androidInjector() {
        return injector;
    }

    /**
     * Runs app-specific setup when the application is created.
     */
    protected abstract void setUp();

    /**
     * Default implementation returns null. Override to return a list of trackers that you wish to use
     * to log analytics events.
     */
    @Override
    public List<Tracker> getTrackers() {
        // With a null list, TrackerGroup logs nothing.
        return null;
    }
}

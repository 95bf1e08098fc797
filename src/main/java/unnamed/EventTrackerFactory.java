/*
 * Creates a new EventTrackerImpl for the provided Application on each get; AppComponent wraps it
 * with ScopedProviders.cache.
 */
package unnamed;

import android.app.Application;

public final class EventTrackerFactory
        implements Factory {
    private final InstanceProvider<Application> application;

    public EventTrackerFactory(InstanceProvider<Application> application){
        this.application = application;
    }

    @Override
    public final Object get() {
        return new EventTrackerImpl(application.get());
    }
}

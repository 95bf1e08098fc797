/*
 * Turns AnalyticsEvent objects into calls on a TrackerGroup built from the application. The name
 * is normalized, the event's properties are flattened, and the plain or parameterized overload is
 * chosen.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

public final class EventTrackerImpl implements EventTracker {
    private final TrackerGroup group;

    /**
     * TrackerGroup throws if the application does not implement AnalyticsProvider, so construction
     * fails here too.
     */
    public EventTrackerImpl(Application application) {
        group = new TrackerGroup(application);
    }

    @Override
    public final void logEvent(AnalyticsEvent event) {
        if (event == null) {
            return;
        }

        // A name of "Screen View" becomes "screen_view"; a null event or an empty name logs
        // nothing.
        String name = AnalyticsEvent.normalizeKey(event.name);
        if (TextUtils.isEmpty(name)) {
            return;
        }


        // toParams returns null when there are no usable properties, which selects the name-only
        // overload.
        Map<String, String> params = event.toParams();
        if (params == null) {
            group.logEvent(name);
        } else {
            group.logEvent(name, params);
        }
    }

    @Override
    public final void logTiming(AnalyticsEvent event) {
        if (event == null) {
            return;
        }

        String name = AnalyticsEvent.normalizeKey(event.name);
        if (TextUtils.isEmpty(name)) {
            return;
        }

        Map<String, String> params = event.toParams();
        if (params == null) {
            group.logTiming(name);
        } else {
            group.logTiming(name, params);
        }
    }
}

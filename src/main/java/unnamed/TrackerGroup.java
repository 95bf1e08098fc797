/*
 * Fans each logging call out to the trackers the application supplies, in list order. getTrackers
 * is called once, at construction, on an application that must implement AnalyticsProvider. A null
 * or empty list turns every logging call into a no-op.
 */
package unnamed;

import android.app.Application;

import java.util.List;
import java.util.Map;

/**
 * Grouped tracker that handles delegating commands to a variable number of trackers.
 */
public final class TrackerGroup implements Tracker {
    private List<Tracker> trackers;

    TrackerGroup(Application application) {
        // An application without AnalyticsProvider fails here, which also aborts EventTrackerImpl
        // construction.
        if (!(application instanceof AnalyticsProvider)) {
            throw new IllegalArgumentException("Application must implement AnalyticsApplication");
        }

        AnalyticsProvider analyticsApp = (AnalyticsProvider) application;
        // BaseApplication's default returns null, which hasTrackers treats as having no trackers.
        trackers = analyticsApp.getTrackers();
    }

    @Override
    public final void logEvent(String eventName) {
        forEachTracker(tracker -> tracker.logEvent(eventName));
    }

    @Override
    public final void logEvent(String eventName, Map<String, String> params) {
        forEachTracker(tracker -> tracker.logEvent(eventName, params));
    }

    @Override
    public final void logTiming(String eventName) {
        forEachTracker(tracker -> tracker.logTiming(eventName));
    }

    @Override
    public final void logTiming(String eventName, Map<String, String> params) {
        forEachTracker(tracker -> tracker.logTiming(eventName, params));
    }

    private void forEachTracker(TrackerAction trackerAction) {
        if (trackerAction == null) {
            return;
        }

        if (!hasTrackers()) {
            return;
        }

        // Size is read once before the loop; example: with two trackers, logEvent("x") calls the
        // first, then the second.
        int size = trackers.size();
        for (int i = 0; i < size; i++) {
            Tracker t = trackers.get(i);
            trackerAction.log(t);
        }
    }

    private boolean hasTrackers() {
        return trackers == null || trackers.isEmpty() ? false : true;
    }
}

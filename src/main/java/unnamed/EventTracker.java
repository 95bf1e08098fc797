package unnamed;

/**
 * Trackers receive only the event name and string params taken from the event.
 */
public interface EventTracker {
    /**
     * Log event in analytics.
     *
     * @param event Event to be logged.
     */
    void logEvent(AnalyticsEvent event);

    /**
     * Log timing event in analytics.
     *
     * @param event Event to be logged.
     */
    void logTiming(AnalyticsEvent event);

    default void track(AnalyticsEvent event) {
        logEvent(event);
    }
}

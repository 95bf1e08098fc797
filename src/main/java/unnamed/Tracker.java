package unnamed;

import java.util.Map;

/**
 * The interface used for tracking analytic events. Implementers
 * should expect the type of event indicated by the method name.
 */
public interface Tracker {

    /**
     * Log analytics event with name.
     *
     * @param eventName Name of the event
     */
    void logEvent(String eventName);

    /**
     * Log analytics event with the provided name and parameters.
     *
     * @param eventName  Name of the event
     * @param parameters Parameters associated with the provided event
     */
    void logEvent(String eventName, Map<String, String> parameters);

    /**
     * Log timing event with name.
     *
     * @param eventName Name of the event
     */
    void logTiming(String eventName);

    /**
     * Log timing event with the provided name and parameters.
     *
     * @param eventName  Name of the event
     * @param parameters Parameters associated with the provided event
     */
    void logTiming(String eventName, Map<String, String> parameters);
}

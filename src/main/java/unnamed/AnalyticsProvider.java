package unnamed;

import java.util.List;

/**
 * The application must implement this, or building a TrackerGroup throws.
 */
public interface AnalyticsProvider {

    /**
     * Method for getting a list of tracker objects to be logged with.
     */
    List<Tracker> getTrackers();
}

/*
 * One operation applied to a single tracker, letting TrackerGroup share one loop across its four
 * logging methods.
 */
package unnamed;

public interface TrackerAction {
    void log(Tracker tracker);
}

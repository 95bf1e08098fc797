/*
 * Common superclass of the analytics event factory classes; it adds nothing to AnalyticsBase.
 */
package unnamed;

public class BaseAnalyticsEvents extends AnalyticsBase {
}

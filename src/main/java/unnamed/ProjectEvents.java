/*
 * Factories for project screen analytics events, each returning a new event on every call.
 */
package unnamed;

public final class ProjectEvents extends BaseAnalyticsEvents {
    public static AnalyticsEvent createDialogEvent() {
        return new AnalyticsEvent("Project Dialog Create");
    }

    public static AnalyticsEvent createEvent() {
        return new AnalyticsEvent("Project Create");
    }

    public static AnalyticsEvent deleteDialogEvent() {
        return new AnalyticsEvent("Project Dialog Delete");
    }

    public static AnalyticsEvent openProjectEvent() {
        return new AnalyticsEvent("Project Open Project");
    }

    public static AnalyticsEvent permissionsEvent() {
        return new AnalyticsEvent("Project Permissions");
    }

    public static AnalyticsEvent showEvent() {
        // The show event therefore shares its name with createDialogEvent and differs only by its
        // state data.
        return createDialogEvent().putData("state", "show").copy();
    }
}

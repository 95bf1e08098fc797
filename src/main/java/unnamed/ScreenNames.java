/*
 * Shared screen-view events. Interface fields are implicitly public static final, so each is a
 * single instance reused by every caller.
 */
package unnamed;

public interface ScreenNames {
    AnalyticsEvent SCREEN_EDIT_SOUND = new AnalyticsEvent("Screen Edit Sound");
    AnalyticsEvent SCREEN_PROJECTS = new AnalyticsEvent("Screen Projects");
    AnalyticsEvent SCREEN_SETTINGS = new AnalyticsEvent("Screen Settings");
}

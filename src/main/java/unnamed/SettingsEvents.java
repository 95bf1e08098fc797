/*
 * Factories for settings dialog analytics events, one name per setting. Each call returns a new
 * event with no extra data.
 */
package unnamed;

public final class SettingsEvents extends BaseAnalyticsEvents {
    public static AnalyticsEvent autoPlayEvent() {
        return new AnalyticsEvent("Settings Dialog Auto Play");
    }

    public static AnalyticsEvent autoSaveEvent() {
        return new AnalyticsEvent("Settings Dialog Auto Save");
    }

    public static AnalyticsEvent languageEvent() {
        return new AnalyticsEvent("Settings Dialog Language");
    }

    public static AnalyticsEvent muteEvent() {
        return new AnalyticsEvent("Settings Dialog Mute");
    }

    public static AnalyticsEvent staticDurationEvent() {
        return new AnalyticsEvent("Settings Dialog Static Duration");
    }

    public static AnalyticsEvent staticDurationTimeEvent() {
        // The duration time setting uses its own event name rather than adding a state to
        // staticDurationEvent.
        return new AnalyticsEvent("Settings Dialog Static Duration Time");
    }
}

/*
 * Factories for premium analytics events: one dialog event name that carries a state of show,
 * positive or negative, plus a separate start-flow event.
 */
package unnamed;

public final class PremiumEvents extends BaseAnalyticsEvents {
    private static AnalyticsEvent dialogEvent() {
        // Built anew on every call, so each state's event starts from its own instance.
        return new AnalyticsEvent("Premium Dialog");
    }

    public static AnalyticsEvent negativeEvent() {
        return dialogEvent().putData("state", "negative").copy();
    }

    public static AnalyticsEvent positiveEvent() {
        return dialogEvent().putData("state", "positive").copy();
    }

    public static AnalyticsEvent showEvent() {
        return dialogEvent().putData("state", "show").copy();
    }

    public static AnalyticsEvent startFlowEvent() {
        return new AnalyticsEvent("Premium Start Flow");
    }
}

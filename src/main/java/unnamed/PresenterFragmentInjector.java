package unnamed;

/**
 * Presenter {@linkplain PresenterFragmentInjector} that defines
 * member injection functions for {@code analytics}.
 *
 */
public final class PresenterFragmentInjector<T extends Presenter>{
    /**
     * Uses to inject {@code analytics} instance into {@linkplain BaseMvpFragment#analytics}
     *
     * @param instance {@linkplain BaseMvpFragment} instance that will receive injection.
     * @param analytics {@linkplain EventTracker} instance that will be injected into {@code instance}
     */
    public static <T extends Presenter> void injectAnalytics(BaseMvpFragment<T> instance, EventTracker analytics) {
        // Runs during onAttach injection, so the tracker is in place before onViewStateRestored
        // logs timing. A null tracker just disables logging.
        instance.analytics = analytics;
    }
}

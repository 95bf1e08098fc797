/*
 * Base presenter that keeps the view it drives, an optional analytics sink, and a set of Rx
 * subscriptions tied to its bind and unbind cycle.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenterImpl<T extends ErrorView> implements Presenter {
    protected final CompositeDisposable disposables = new CompositeDisposable();
    public EventTracker analyticsSink;
    protected final T view;

    protected BasePresenterImpl(T view) {
        this.view = view;
    }

    /**
     * Add disp to composite
     */
    protected final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Log analytics event.
     *
     * @param event Event to be logged.
     */
    protected final void trackEvent(AnalyticsEvent event) {
        // Without an injected sink, events are dropped silently.
        if (analyticsSink == null) {
            return;
        }

        analyticsSink.logEvent(event);
    }

    @Override
    public void bind() {
    }

    /**
     * Clears all added disposables.
     */
    @Override
    public void unbind() {
        // clear disposes every added subscription but keeps the composite usable, so subscriptions
        // added after a later bind still work.
        disposables.clear();
    }
}

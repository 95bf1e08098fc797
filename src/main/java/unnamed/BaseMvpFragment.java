package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base <b>MVP</b> fragment built on {@linkplain BaseFragment}
 * with {@linkplain ErrorView}.
 */
public abstract class BaseMvpFragment<T extends Presenter>
        extends BaseFragment implements ErrorView {

    public T presenter;

    protected EventTracker analytics;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the view to the container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // The super call also runs bindViews, before arguments are handled and before the presenter
        // exists.
        super.onViewStateRestored(savedInstanceState);
        readArguments(getArguments());
        // onViewsBound runs before bind. The order is arguments, presenter, bind, views, then
        // timing.
        onViewsBound();
        presenter.bind();
        setupViews();

        AnalyticsEvent event = getScreenEvent();
        // A null event from getScreenEvent means no timing is logged.
        if (analytics == null || event == null) {
            // nothing to log
        } else {
            analytics.logTiming(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound before the view goes away, so it must have been injected.
        presenter.unbind();
        super.onDestroyView();
    }

    public abstract String getScreenName();

    @Override
    public final void showError(String error) {
        // Uses the injected context, so this must not be called before onAttach.
        Toast.makeText(context,error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Log analytics event.
     *
     * @param event Event to be logged.
     */
    public final void trackEvent(AnalyticsEvent event) {
        if (analytics == null) {
            return;
        }

        analytics.logEvent(event);
    }

    protected void readArguments(Bundle arguments) {

    }

    protected void setupViews() {

    }

    protected abstract int getLayoutId();

    protected abstract void onViewsBound();

    protected abstract AnalyticsEvent getScreenEvent();
}

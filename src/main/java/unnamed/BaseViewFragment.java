package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Base <b>MVP</b> fragment built on {@linkplain BaseMvpFragment}
 * with a parent {@linkplain HolderProvider}.
 */
public abstract class BaseViewFragment<T extends Presenter, C extends HolderProvider>
        extends BaseMvpFragment<T> {
    protected C toolbarHost;

    @Override
    protected void attachContext(Context context) {
        super.attachContext(context);
        // Throws if the context is not a HolderProvider, because the exact type C is not checked
        // here.
        this.toolbarHost = (C) context;
    }

    /**
     * Runs on the first view restore, and onHiddenChanged repeats the same work each time the
     * fragment is shown again.
     */
    @Override
    protected final void setupViews() {
        setKeyboardMode();
        setupToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupToolbar();
            setKeyboardMode();
        }
    }

    /**
     * Pans the window so the focused view stays visible when the keyboard is shown
     */
    private void setKeyboardMode() {
        Activity activity;
        // Prefers the injected context and falls back to getActivity. With neither, the mode is
        // left unchanged.
        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        } else {
            activity = this.getActivity();
        }

        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected abstract void setupToolbar();

}

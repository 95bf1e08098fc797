package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Abstract dialog-capable fragment with injection and a listener for activity navigation.
 */
public abstract class BaseFragment extends DialogFragmentBase implements InjectorHost {
    /**
     * Set by FragmentInjector during onAttach injection.
     */
    protected Context context;

    protected FragmentManager fragmentManager;

    public DispatchingInjector<Object> childFragmentInjector;

    protected NavigationListener listener;

    /**
     * Injection runs before attachContext and super.onAttach, so both see injected fields.
     */
    @Override
    public void onAttach(Context context) {
        NullChecks.requireNonNull(this, "fragment");
        Fragment parentFragment = this;

        InjectorHost injector;
        // Uses the nearest parent fragment that is an injector host, then the activity, then the
        // application.
        while (true) {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment != null) {
                if (parentFragment instanceof InjectorHost) {
                    injector = (InjectorHost) parentFragment;
                    break;
                }

                continue;
            }

            Activity activity = this.getActivity();
            if (activity instanceof InjectorHost) {
                injector = (InjectorHost) activity;
                break;
            }

            if (activity.getApplication() instanceof InjectorHost) {
                injector = (InjectorHost) activity.getApplication();
                break;
            }

            // Throws when no injector host exists anywhere in the chain.
            throw new IllegalArgumentException(
                    String.format("No injector was found for %s", this.getClass().getCanonicalName()));
        }

        if (Log.isLoggable("dagger.android.support", 3)) {
            String.format(
                    "An injector for %s was found in %s",
                    this.getClass().getCanonicalName(), injector.getClass().getCanonicalName());
        }

        // The host's injector does the injection, not this fragment's own injector field.
        Injector<Object> targetInjector = injector.androidInjector();
        NullChecks.requireNonNullFormatted(targetInjector, "%s.androidInjector() returned null", injector.getClass());
        targetInjector.inject(this);
        attachContext(context);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style 0 is the normal style. The shared theme must be set before the base class builds
        // the dialog.
        setStyle(0, DialogStyles.dialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // getView is null for fragments without a view, so bindViews must accept null.
        bindViews(getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final Injector<Object> androidInjector() {
        return childFragmentInjector;
    }

    /**
     * Simple method to bind a listener to a view. The view is found by id. Basically a shortcut.
     *
     * @param id       The layout identifier that will be used to find the view
     * @param callback The callback to execute when the view is clicked
     */
    protected static void clicked(View view, int id, final Callback callback) {
        View btn = view.findViewById(id);
        if (btn == null) {
            return;
        }

        btn.setOnClickListener(v -> callback.onClick());
    }

    protected void bindViews(View view) {

    }

    /**
     * Method for attaching specific listeners.
     *
     * @param context The "parent" of the fragment
     */
    protected void attachContext(Context context) {
        // Set only when the context implements NavigationListener. Otherwise it stays null and
        // back requests are dropped.
        if (context instanceof NavigationListener) {
            listener = (NavigationListener) context;
        }
    }

    protected final void hideKeyboardAndNotify() {
        // Hiding the keyboard needs the injected context to be an added Activity with a focused
        // view. The back request is sent either way.
        if (this.context != null && this.isAdded()) {
            Context context = this.context;
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                View view = act.getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(
                                view.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        if (listener == null) {
            return;
        }

        listener.onBack();
    }
}

package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.List;

/**
 * Injection, content view, intent handling and view setup all happen in the final onCreate.
 */
public abstract class BaseActivity<T extends BaseMvpFragment, N extends BasePresenter> extends FragmentHostActivity
    implements NavigationListener, InjectorHost {
    protected N presenter;

    public FragmentManager fragmentManager;

    public DispatchingInjector<Object> fragmentInjector;

    public EventTracker analytics;

    private HashMap<Class<? extends Object>, Object> injectorCache = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, so fields already exist when restored
        // fragments attach during it.
        NullChecks.requireNonNull(this, "activity");
        Application application = this.getApplication();
        // Fails fast with a named message if the application cannot supply an injector.
        if (!(application instanceof InjectorHost)) {
            throw new RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.getClass().getCanonicalName(),
                    InjectorHost.class.getCanonicalName()));
        }
        InjectorHost activityInjector = (InjectorHost) application;
        Injector<Object> injector = activityInjector.androidInjector();
        NullChecks.requireNonNullFormatted(injector, "%s.androidInjector() returned null", activityInjector.getClass());
        injector.inject(this);

        super.onCreate(savedInstanceState);

        // The content view is set before initView, which looks up views inside it.
        setContentView(layoutResId());

        handleIntent(getIntent());
        initView();

        // The fragment is added only on a fresh start, because after recreation the manager
        // restores the existing fragment and adding again would duplicate it.
        if (savedInstanceState == null) {
            T frag = createFragment();
            if (frag != null) {
                // place the fragment in the content container
                FragmentTransaction trans = presenter.view.fragmentManager.beginTransaction();
                // This goes through the presenter's view, so the presenter must already be
                // injected. The screen name is used as the tag.
                trans.replace(R.id.flContent_aMA, frag, frag.getScreenName());
                trans.commit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // re-dispatch activity result to fragments
        List<Fragment> fragments = fragmentManager.getFragments();
        // Every fragment in the manager receives the result, not only the one that asked.
        for (Fragment frag : fragments) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final Injector<Object> androidInjector() {
        return fragmentInjector;
    }

    // press or clicked on the back button in this activity. trigger go back one level
    @Override
    public final void onBack() {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        T frag = currentFragment();
        super.onBackPressed();
    }

    @Override
    public final void onClose() {
        finish();
    }

    public final T currentFragment() {
        Fragment frag = fragmentManager.findFragmentById(R.id.flContent_aMA);
        // createFragment is called only to test for null, so it should be cheap and free of side
        // effects. A null container with a fragment factory also throws.
        if(createFragment() != null && !(frag instanceof BaseFragment)){
            throw new ClassCastException("fragment not instance of MVPBaseFragment");
        }
        return (T) frag;
    }

    /**
     * Log analytics event.
     *
     * @param event Event to be logged.
     */
    protected final void trackEvent(AnalyticsEvent event) {
        // Skips logging when no tracker was injected.
        if (analytics == null) {
            return;
        }

        analytics.logEvent(event);
    }

    /**
     * Code to run to initialize context before the fragment is created.
     *
     * @param intent The intent for the activity
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * Code to run to initalize the activity
     */
    protected void initView() {
    }

    /**
     * The resource that should be used to set the content view
     */
    protected abstract int layoutResId();

    /**
     * The fragment that should be used to start this activity
     */
    protected abstract T createFragment();
}

/*
 * Makes each activity run in the language stored in AppSettings by applying it at two points of
 * the activity's start: attachBaseContext localizes the base context, and
 * applyOverrideConfiguration adds the locale to the override configuration on older APIs. Both
 * read the language from MainApplication.appSettings and also set the process-wide default Locale,
 * which other code such as ResourceProvider reads. The left and right toolbar actions are
 * forwarded to the fragment currently shown.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Base activity that applies the language chosen in the settings to its context.
 */
public abstract class LocalizedMvpActivity<F extends ScreenFragment, N extends BasePresenter, TW extends ToolbarViewHolder> extends BaseMvpActivity<F, N, TW> implements ActionListener<TW>
{
    protected AppSettings settings;
    protected ActivityHolder activityHolder;

    /**
     * Applies the stored language before the activity uses its context. The first call may pick a
     * language and store it.
     */
    @Override
    public void attachBaseContext(Context base)
    {
        // Localization works on the context returned by ContextWrappers.wrap, and that context, or
        // a configuration context built from it, is what reaches the superclass.
        Context context = ContextWrappers.wrap(base);
        MainApplication application = ((MainApplication) context.getApplicationContext());
        String language = application.appSettings.getLanguage();
        // The locale is built from the bare language code, so "ru" gives a locale with no country.
        // Setting it as default affects every later Locale.getDefault caller in the process.
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Above API 24 a new configuration context replaces the base. On API 24 and below, the
        // shared Resources configuration is changed in place.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
        {
            Resources resources = context.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        // This must come last so that the superclass receives the already localized context.
        super.attachBaseContext(context);
    }

    /**
     * currentFragment() must be a ScreenFragment, or this cast throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onLeftAction() {
        // The toolbar's left button is handled by whichever fragment is shown now, not by the
        // activity.
        ScreenFragment fragment=(ScreenFragment) currentFragment();
        fragment.onLeftAction();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration)
    {
        // The locale goes into the override configuration only on API 21 to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
        {
            String language = ((MainApplication)(getApplicationContext())).appSettings.getLanguage();
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            // Within that range only API 25 passes this check. Every version in the range gets the
            // locale field set.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                overrideConfiguration.setLocale(locale);
            overrideConfiguration.locale = locale;
        }
        // The configuration is passed on whether or not it was changed above.
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onRightAction() {
        ScreenFragment fragment=(ScreenFragment) currentFragment();
        fragment.onRightAction();
    }

}

/*
 * Builds a copy of a context whose configuration uses the app's stored language, leaving the base
 * context unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps an activity's base context in the language stored in the settings.
 */
public final class ContextWrappers {
    private ContextWrappers() {
    }

    public static Context wrap(Context base) {
        // Casts the application context, so base must belong to a MainApplication or this throws
        // ClassCastException.
        MainApplication app = (MainApplication) base.getApplicationContext();
        Locale locale = new Locale(app.appSettings.getLanguage());
        // The configuration is copied, so setLocale does not alter the one held by base's
        // resources.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}

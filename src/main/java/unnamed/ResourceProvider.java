/*
 * Resolves string resources for presenters through a new configuration context on every call. A
 * string looked up after the default locale changes therefore comes in the new language.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * App-wide strings for presenters. They are read in the default locale, which LocalizedMvpActivity sets to the chosen
 * language, so the rows follow a language change although the application context itself is not localized.
 */
public final class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    private Resources resources() {
        // The configuration is copied so that the shared Resources of the context are not
        // modified; only the copy's locale changes.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.getDefault());
        return context.createConfigurationContext(config).getResources();
    }

    public String getString(int id) {
        return resources().getString(id);
    }

    public String format(int id, Object[] args) {
        return resources().getString(id, args);
    }
}

package unnamed;

import com.support.ui.SettingsScreenActivity;

/**
 * Builds a SettingsSubcomponentImpl injector for each SettingsScreenActivity passed in.
 */
final class SettingsSubcomponentFactory implements SettingsInjectorFactory {
    final AppComponent parent;

    private SettingsSubcomponentFactory(final AppComponent parent) {
        this.parent = parent;
    }

    SettingsSubcomponentFactory(final AppComponent parent, final byte unused) {
        this(parent);
    }

    @Override
    public Injector create(final Object o) {
        final SettingsScreenActivity activity = (SettingsScreenActivity)o;
        NullChecks.checkNotNull(activity);
        // Each call returns a new subcomponent, so activity-level providers are not shared between
        // activities.
        return new SettingsSubcomponentImpl(this.parent, activity, (byte) 0);
    }
}

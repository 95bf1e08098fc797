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
        // A wrong type fails the cast, but null passes it, so null is checked next.
        final SettingsScreenActivity c = (SettingsScreenActivity)o;
        NullChecks.checkNotNull(c);
        return new SettingsSubcomponentImpl(this.parent, c, (byte) 0);
    }
}

/*
 * Builds a SettingsFragmentSubcomponentImpl injector for a SettingsFragment, tied to the
 * activity-level SettingsSubcomponentImpl it was created from.
 */
package unnamed;

final class SettingsFragmentSubcomponentFactory implements SettingsFragmentInjectorFactory {
    final SettingsSubcomponentImpl parent;

    private SettingsFragmentSubcomponentFactory(final SettingsSubcomponentImpl parent) {
        this.parent = parent;
    }

    SettingsFragmentSubcomponentFactory(final SettingsSubcomponentImpl parent, final byte unused) {
        this(parent);
    }

    @Override
    public Injector create(final Object o) {
        final SettingsFragment fragment = (SettingsFragment)o;
        NullChecks.checkNotNull(fragment);
        // Each call builds a new subcomponent, so each fragment gets its own set of providers.
        return new SettingsFragmentSubcomponentImpl(this.parent, fragment, (byte) 0);
    }
}

package unnamed;

/**
 * Builds one fragment injector per SettingsFragment. Each injector shares this activity
 * subcomponent's providers.
 */
final class ProjectFragmentSubcomponentFactory implements SettingsFlowHost {
    final ProjectSubcomponentImpl parent;

    private ProjectFragmentSubcomponentFactory(final ProjectSubcomponentImpl parent) {
        this.parent = parent;
    }

    ProjectFragmentSubcomponentFactory(final ProjectSubcomponentImpl parent, final byte unused) {
        this(parent);
    }

    @Override
    public Injector create(final Object o) {
        // A wrong type fails the cast, but null passes it, so null is checked next.
        final SettingsFragment fragment = (SettingsFragment)o;
        NullChecks.checkNotNull(fragment);
        return new ProjectFragmentSubcomponentImpl(this.parent, fragment, (byte) 0);
    }
}

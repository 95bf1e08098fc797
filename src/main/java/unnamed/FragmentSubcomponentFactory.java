/*
 * Builds a FragmentSubcomponentImpl injector for a ProjectListFragment, tied to the activity-level
 * ProjectListSubcomponentImpl it was created from.
 */
package unnamed;

final class FragmentSubcomponentFactory implements ProjectListFragmentInjectorFactory {
    final ProjectListSubcomponentImpl parent;

    private FragmentSubcomponentFactory(final ProjectListSubcomponentImpl parent) {
        this.parent = parent;
    }

    FragmentSubcomponentFactory(final ProjectListSubcomponentImpl parent, final byte unused) {
        this(parent);
    }

    @Override
    public Injector create(final Object o) {
        final ProjectListFragment fragment = (ProjectListFragment)o;
        NullChecks.checkNotNull(fragment);
        // Each call builds a new subcomponent, so each fragment gets its own set of providers.
        return new FragmentSubcomponentImpl(this.parent, fragment, (byte) 0);
    }
}

/*
 * Turns an EditSoundFragment into its injector, passing along the activity subcomponent so the
 * fragment injector can read activity and app providers through it.
 */
package unnamed;

/**
 * Builds one fragment injector per EditSoundFragment. Each injector shares this activity
 * subcomponent's providers.
 */
final class EditSoundFragmentSubcomponentFactory implements EditSoundFragmentInjectorFactory {
    final EditSoundSubcomponentImpl parent;

    private EditSoundFragmentSubcomponentFactory(final EditSoundSubcomponentImpl parent) {
        this.parent = parent;
    }

    /**
     * The byte is ignored. It gives other classes a non-private route to the private constructor.
     */
    EditSoundFragmentSubcomponentFactory(final EditSoundSubcomponentImpl parent, final byte unused) {
        this(parent);
    }

    @Override
    public Injector create(final Object o) {
        // A wrong type fails the cast, but null passes it, so null is checked next.
        final EditSoundFragment fragment = (EditSoundFragment)o;
        NullChecks.checkNotNull(fragment);
        // Each call returns a new injector, so two fragments' injectors share nothing beyond the
        // parent.
        return new EditSoundFragmentSubcomponentImpl(this.parent, fragment, (byte) 0);
    }
}

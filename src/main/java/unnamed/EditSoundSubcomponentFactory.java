/*
 * Creates the activity-level injector for an EditSoundActivity, handing it the app component so it
 * can reach app-wide providers.
 */
package unnamed;

import com.support.ui.EditSoundActivity;

/**
 * Builds a EditSoundSubcomponentImpl injector for each EditSoundActivity passed in.
 */
final class EditSoundSubcomponentFactory implements EditSoundInjectorFactory {
    final AppComponent parent;

    private EditSoundSubcomponentFactory(final AppComponent parent) {
        this.parent = parent;
    }

    /**
     * The byte is ignored. It gives other classes a non-private route to the private constructor.
     */
    EditSoundSubcomponentFactory(final AppComponent parent, final byte unused) {
        this(parent);
    }

    @Override
    public Injector create(final Object o) {
        // A wrong type fails the cast, but null passes it, so null is checked next.
        final EditSoundActivity activity = (EditSoundActivity)o;
        NullChecks.checkNotNull(activity);
        // Every call builds a separate subcomponent, so each activity instance gets its own set of
        // cached providers.
        return new EditSoundSubcomponentImpl(this.parent, activity, (byte) 0);
    }
}

package unnamed;

import com.support.ui.EditSoundActivity;

/**
 * Builds a SettingsSubcomponentImpl injector for each EditSoundActivity passed in.
 */
final class SettingsSubcomponentFactory implements ToolbarPresenter {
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
        final EditSoundActivity d = (EditSoundActivity)o;
        NullChecks.checkNotNull(d);
        return new SettingsSubcomponentImpl(this.parent, d, (byte) 0);
    }
}

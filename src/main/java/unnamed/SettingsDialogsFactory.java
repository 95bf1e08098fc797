/*
 * Injection factory whose get looks up the activity anew on each call and wraps it in a new
 * SettingsDialogs, so the dialogs attach to the activity the provider currently returns.
 */
package unnamed;

/**
 * Creates the settings screen's dialog helper for the SettingsActivity the provider returns.
 */
public final class SettingsDialogsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SettingsActivity> activityProvider;

    public SettingsDialogsFactory(javax.inject.Provider<SettingsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object get() {
        return new SettingsDialogs(activityProvider.get());
    }
}

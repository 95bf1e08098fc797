/*
 * Dagger factory that builds a new SettingsViewHolder on each get, from whatever activity its
 * provider returns at that call.
 */
package unnamed;

public final class SettingsViewHolderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<SettingsActivity> activityProvider;

    public SettingsViewHolderFactory(javax.inject.Provider<SettingsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override public final Object get() {
        return new SettingsViewHolder(activityProvider.get());
    }

}

package unnamed;

/**
 * Creates the settings screen's dialog helper for the SettingsActivity the provider returns.
 */
public final class ProjectSettingsViewModelFactory implements ekg {
    private final esb<SettingsActivity> activityProvider;

    public ProjectSettingsViewModelFactory(esb<SettingsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object get() {
        return new ProjectSettingsViewModel(activityProvider.get());
    }
}

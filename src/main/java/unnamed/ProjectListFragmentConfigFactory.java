package unnamed;

public final class ProjectListFragmentConfigFactory implements ekg {
    private final esb<OpenFileActivity> activityProvider;

    public ProjectListFragmentConfigFactory(esb<OpenFileActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Creates a fresh toolbar config for the current activity on every call.
     */
    @Override
    public final Object get() {
        return new ProjectListFragmentConfig(activityProvider.get());
    }
}

/*
 * Dagger factory that builds a new ProjectListFragmentConfig from the provided activity on every
 * get call.
 */
package unnamed;

public final class ProjectListFragmentConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<OpenFileActivity> activityProvider;

    public ProjectListFragmentConfigFactory(javax.inject.Provider<OpenFileActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object get() {
        return new ProjectListFragmentConfig(activityProvider.get());
    }
}

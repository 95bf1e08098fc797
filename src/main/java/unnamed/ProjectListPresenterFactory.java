/*
 * Dagger factory that builds a new ProjectListPresenterImpl on each get call from the settings,
 * project manager and view providers. The event tracker is not a constructor argument; it is set
 * on analyticsSink once the presenter exists.
 */
package unnamed;

public final class ProjectListPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AppSettings> settingsProvider;
    private final javax.inject.Provider<ProjectManager> projectManagerProvider;
    private final javax.inject.Provider<ProjectListView> viewProvider;
    private final javax.inject.Provider<EventTracker> eventTrackerProvider;

    public ProjectListPresenterFactory(
            javax.inject.Provider<AppSettings> settingsProvider,
            javax.inject.Provider<ProjectManager> projectManagerProvider,
            javax.inject.Provider<ProjectListView> viewProvider,
            javax.inject.Provider<EventTracker> eventTrackerProvider) {
        this.settingsProvider = settingsProvider;
        this.projectManagerProvider = projectManagerProvider;
        this.viewProvider = viewProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public final Object get() {
        BasePresenterImpl presenter =  new ProjectListPresenterImpl(settingsProvider.get(),
                projectManagerProvider.get(),
                viewProvider.get());

        // Assigned after construction, so the presenter's constructor runs before analyticsSink is
        // set.
        presenter.analyticsSink = eventTrackerProvider.get();
        return presenter;
    }
}

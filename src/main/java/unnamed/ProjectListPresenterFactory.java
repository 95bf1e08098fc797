package unnamed;

public final class ProjectListPresenterFactory implements ekg {
    private final esb<AppSettings> settingsProvider;
    private final esb<ProjectManager> projectManagerProvider;
    private final esb<ProjectListView> viewProvider;
    private final esb<EventTracker> eventTrackerProvider;

    public ProjectListPresenterFactory(
            esb<AppSettings> settingsProvider,
            esb<ProjectManager> projectManagerProvider,
            esb<ProjectListView> viewProvider,
            esb<EventTracker> eventTrackerProvider) {
        this.settingsProvider = settingsProvider;
        this.projectManagerProvider = projectManagerProvider;
        this.viewProvider = viewProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Builds a new presenter on each call. The event tracker is set after construction because the
     * constructor does not take it.
     */
    @Override
    public final Object get() {
        BasePresenterImpl presenter =  new ProjectListPresenterImpl(settingsProvider.get(),
                projectManagerProvider.get(),
                viewProvider.get());

        presenter.analyticsSink = eventTrackerProvider.get();
        return presenter;
    }
}

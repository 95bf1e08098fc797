package unnamed;

/**
 * Each get() call returns a new ProjectManager, so currentProject is not shared between the
 * instances it hands out.
 */
public final class ProjectManagerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AppSettings> settingsProvider;

  private final javax.inject.Provider<MainApplication> appComponentProvider;

  public ProjectManagerFactory(javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<MainApplication> appComponentProvider) {
    this.settingsProvider = settingsProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public Object get() {
    return new ProjectManager(settingsProvider.get(), appComponentProvider.get());
  }
}

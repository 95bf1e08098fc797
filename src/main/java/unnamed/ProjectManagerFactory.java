package unnamed;

/**
 * Each get() call returns a new ProjectManager, so currentProject is not shared between the
 * instances it hands out.
 */
public final class ProjectManagerFactory implements ekg {
  private final esb<AppSettings> settingsProvider;

  private final esb<MainApplication> appComponentProvider;

  public ProjectManagerFactory(esb<AppSettings> settingsProvider,
      esb<MainApplication> appComponentProvider) {
    this.settingsProvider = settingsProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public Object get() {
    return new ProjectManager(settingsProvider.get(), appComponentProvider.get());
  }
}

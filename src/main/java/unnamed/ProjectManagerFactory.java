/*
 * Returns a fresh ProjectManager on each get() call, built from the AppSettings and application
 * the two providers return at that time.
 */
package unnamed;

public final class ProjectManagerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AppSettings> settingsProvider;

  private final javax.inject.Provider<MainApplication> applicationProvider;

  public ProjectManagerFactory(javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<MainApplication> applicationProvider) {
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    return new ProjectManager(settingsProvider.get(), applicationProvider.get());
  }
}

/*
 * Constructs a new AppSettings on each get() call from the prefs store and application its two
 * providers return, keeping no instance between calls.
 */
package unnamed;

public final class AppSettingsFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<PrefsStorage> prefsProvider;

  private final javax.inject.Provider<MainApplication> appComponentProvider;

  public AppSettingsFactory(javax.inject.Provider<PrefsStorage> prefsProvider, javax.inject.Provider<MainApplication> appComponentProvider) {
    this.prefsProvider = prefsProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public Object get() {
    return new AppSettings(prefsProvider.get(), appComponentProvider.get());
  }
}

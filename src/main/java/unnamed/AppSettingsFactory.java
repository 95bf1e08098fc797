package unnamed;

/**
 * Each get() call builds a new AppSettings from the two providers. Nothing is cached here.
 */
public final class AppSettingsFactory implements ekg {
  private final esb<PrefsStorage> prefsProvider;

  private final esb<MainApplication> appComponentProvider;

  public AppSettingsFactory(esb<PrefsStorage> prefsProvider, esb<MainApplication> appComponentProvider) {
    this.prefsProvider = prefsProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public Object get() {
    return new AppSettings(prefsProvider.get(), appComponentProvider.get());
  }
}

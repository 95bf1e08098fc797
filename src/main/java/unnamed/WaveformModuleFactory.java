package unnamed;

/**
 * Creates a new WaveformModule from the provided SettingsActivity on every get() call.
 */
public final class WaveformModuleFactory implements ekg {
  private final esb<SettingsActivity> settingsActivityProvider;

  public WaveformModuleFactory(esb<SettingsActivity> settingsActivityProvider) {
    this.settingsActivityProvider = settingsActivityProvider;
  }

  @Override
  public Object get() {
    return new WaveformModule(settingsActivityProvider.get());
  }
}

package unnamed;

/**
 * Creates a new WaveformModule from the provided SettingsActivity on every get() call.
 */
public final class WaveformModuleFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SettingsActivity> settingsActivityProvider;

  public WaveformModuleFactory(javax.inject.Provider<SettingsActivity> settingsActivityProvider) {
    this.settingsActivityProvider = settingsActivityProvider;
  }

  @Override
  public Object get() {
    return new WaveformModule(settingsActivityProvider.get());
  }
}

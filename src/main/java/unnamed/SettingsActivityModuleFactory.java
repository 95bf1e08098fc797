/*
 * Injection factory whose get asks the activity provider on every call and wraps the result, so
 * two calls give two modules even for the same activity.
 */
package unnamed;

/**
 * Creates a new SettingsActivityModule from the provided SettingsActivity on every get() call.
 */
public final class SettingsActivityModuleFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SettingsActivity> settingsActivityProvider;

  public SettingsActivityModuleFactory(javax.inject.Provider<SettingsActivity> settingsActivityProvider) {
    this.settingsActivityProvider = settingsActivityProvider;
  }

  @Override
  public Object get() {
    return new SettingsActivityModule(settingsActivityProvider.get());
  }
}

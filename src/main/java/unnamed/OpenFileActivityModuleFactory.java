package unnamed;

/**
 * Builds a new PlayerModule from the provided IntentFactory on each get() call.
 */
public final class PlayerModuleFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<OpenFileActivity> intentFactoryProvider;

  public PlayerModuleFactory(javax.inject.Provider<OpenFileActivity> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public Object get() {
    return new PlayerModule(intentFactoryProvider.get());
  }
}

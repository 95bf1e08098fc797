package unnamed;

/**
 * Builds a new PlayerModule from the provided IntentFactory on each get() call.
 */
public final class PlayerModuleFactory implements ekg {
  private final esb<OpenFileActivity> intentFactoryProvider;

  public PlayerModuleFactory(esb<OpenFileActivity> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public Object get() {
    return new PlayerModule(intentFactoryProvider.get());
  }
}

package unnamed;

/**
 * Builds a new PlayerModule from the provided IntentFactory on each get() call.
 */
public final class PlayerModuleFactory implements ekg {
  private final esb<IntentFactory> intentFactoryProvider;

  public PlayerModuleFactory(esb<IntentFactory> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public Object get() {
    return new PlayerModule(intentFactoryProvider.get());
  }
}

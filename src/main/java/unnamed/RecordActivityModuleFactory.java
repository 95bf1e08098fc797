package unnamed;

/**
 * Returns a new RecordActivityModule for the provided activity on every get() call.
 */
public final class RecordActivityModuleFactory implements ekg {
  private final esb<RecordActivity> activityProvider;

  public RecordActivityModuleFactory(esb<RecordActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return new RecordActivityModule(activityProvider.get());
  }
}

/*
 * Creates a new RecordActivityModule on each get() call, bound to the activity the provider
 * returns at that moment.
 */
package unnamed;

public final class RecordActivityModuleFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<RecordActivity> activityProvider;

  public RecordActivityModuleFactory(javax.inject.Provider<RecordActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return new RecordActivityModule(activityProvider.get());
  }
}

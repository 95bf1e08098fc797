/*
 * Injection factory whose get asks the activity provider anew on every call, so no module instance
 * is shared between calls unless the factory is wrapped in a caching provider.
 */
package unnamed;

/**
 * Builds a new OpenFileActivityModule from the provided OpenFileActivity on each get() call.
 */
public final class OpenFileActivityModuleFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<OpenFileActivity> activityProvider;

  public OpenFileActivityModuleFactory(javax.inject.Provider<OpenFileActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return new OpenFileActivityModule(activityProvider.get());
  }
}

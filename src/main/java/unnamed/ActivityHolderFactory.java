/*
 * Builds an ActivityHolder each time get() is called, wrapping whatever activity the provider
 * returns at that moment. Instances come only through create, since the constructor is private.
 */
package unnamed;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityHolderFactory implements Factory {
  private final Provider<Activity> activityProvider;

  private ActivityHolderFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityHolderFactory create(Provider<Activity> activityProvider) {
    return new ActivityHolderFactory(activityProvider);
  }

  @Override
  public Object get() {
    return new ActivityHolder(activityProvider.get());
  }
}

package unnamed;

import android.app.Activity;

public final class ActivityHolderFactory implements ekg {
  private final esb<Activity> activityProvider;

  /**
   * The constructor is private, so instances come only from create().
   */
  private ActivityHolderFactory(esb<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityHolderFactory create(esb<Activity> activityProvider) {
    return new ActivityHolderFactory(activityProvider);
  }

  @Override
  public Object get() {
    // Builds a new holder on each call.
    return new ActivityHolder(activityProvider.get());
  }
}

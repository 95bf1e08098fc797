package unnamed;

import android.app.Activity;

/**
 * Holds one activity reference; instances are injected into LocalizedMvpActivity.activityHolder.
 */
public final class ActivityHolder {
  private final Activity activity;
  ActivityHolder(Activity activityInner) {
    this.activity = activityInner;
  }
}

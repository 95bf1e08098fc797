/*
 * Posted by SplashActivity after its delay; it starts the intent from
 * OpenFileActivity.createIntent and finishes the splash so that it leaves the back stack.
 */
package unnamed;

final class LaunchRunnable implements Runnable {

        public final void run()
        {
            this.activity.startActivity(OpenFileActivity.createIntent(this.activity));
            this.activity.finish();
        }
  
        final SplashActivity activity;

        LaunchRunnable(SplashActivity activity) {
            super();
            this.activity = activity;
        }
    }

/*
 * Injection factory that builds a new ProjectViewModel around the Activity its provider returns on
 * each get call.
 */
package unnamed;

import android.app.Activity;

public final class ProjectViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Activity> activityProvider;

    public ProjectViewModelFactory(javax.inject.Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return new ProjectViewModel(activityProvider.get());
    }
}

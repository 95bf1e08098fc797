package unnamed;

import android.app.Activity;

public final class ProjectViewModelFactory implements ekg {
    private final esb<Activity> activityProvider;

    public ProjectViewModelFactory(esb<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return new ProjectViewModel(activityProvider.get());
    }
}

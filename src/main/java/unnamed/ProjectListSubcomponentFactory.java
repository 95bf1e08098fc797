/*
 * Creates the project list screen's injector and ties it to the AppComponent it was given.
 */
package unnamed;

import com.support.ui.ProjectsActivity;

/**
 * Builds a ProjectListSubcomponentImpl injector for each ProjectsActivity passed in.
 */
final class ProjectListSubcomponentFactory implements ProjectListInjectorFactory {
    final AppComponent parent;

    /**
     * The byte parameter is ignored.
     */
    ProjectListSubcomponentFactory(final AppComponent parent, final byte unused) {
        this.parent = parent;
    }

    @Override
    public Injector create(final Object o) {
        // An argument that is not a ProjectsActivity throws ClassCastException here. A null
        // argument throws NullPointerException on the next line.
        final ProjectsActivity activity = (ProjectsActivity) o;
        NullChecks.checkNotNull(activity);
        return new ProjectListSubcomponentImpl(this.parent, activity, (byte) 0);
    }
}

/*
 * Injects a ProjectListFragment. The constructor wraps the fragment in providers and derives a
 * child fragment manager and a presenter from them. injectMembers then sets the fragment's
 * activity, child fragment manager, child injector, presenter, analytics and project creator.
 * Activity-level values come from the parent ProjectListSubcomponentImpl, and app-level ones from
 * that parent's AppComponent.
 */
package unnamed;

import androidx.fragment.app.Fragment;

final class FragmentSubcomponentImpl implements ProjectListFragmentSubcomponent {
    private DependencyProvider<ProjectListFragment> fragment;
    private DependencyProvider<Fragment> fragmentProvider;
    private DependencyProvider<ProjectListPresenterImpl> presenter;
    private DependencyProvider<androidx.fragment.app.FragmentManager> fragmentManager;
    private DependencyProvider<ProjectListView> view;
    final ProjectListSubcomponentImpl parent;

    FragmentSubcomponentImpl(ProjectListSubcomponentImpl parent, ProjectListFragment fragment, byte unused) {
        this(parent, fragment);
    }

    private FragmentSubcomponentImpl(ProjectListSubcomponentImpl parent, ProjectListFragment fragment) {
        this.parent = parent;
        this.fragment = InstanceProviders.of(fragment);
        this.fragmentProvider = ScopedProviders.cache(this.fragment);
        this.fragmentManager = ScopedProviders.cache(ChildFragmentManagerFactory.create(this.fragmentProvider));
        // The same fragment instance serves as the ProjectListView that the presenter is built
        // with.
        this.view = ScopedProviders.cache(this.fragment);
        // The presenter takes settings, projectManager and analytics from the app component two
        // levels up.
        this.presenter = ScopedProviders.cache(new ProjectListPresenterFactory(parent.parent.settings, parent.parent.projectManager, this.view, (DependencyProvider) parent.parent.analytics));
    }
    
    @Override
    public void injectMembers(final Object o) {
        final ProjectListFragment projectListFragment = (ProjectListFragment) o;
        FragmentInjector.injectActivity(projectListFragment, this.parent.activity.get());
        FragmentInjector.injectChildFragmentManager(projectListFragment, this.fragmentManager.get());
        // A new dispatching injector is built for every injection, from the parent's
        // class-to-factory map.
        projectListFragment.childFragmentInjector = this.parent.createMapFactory();
        projectListFragment.presenter = this.presenter.get();
        PresenterFragmentInjector.injectAnalytics(projectListFragment, this.parent.parent.analytics.get());
        projectListFragment.projectCreator = this.parent.projectViewModel.get();
    }
}

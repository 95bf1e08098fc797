/*
 * Activity-level injector for ProjectsActivity. The constructor wraps the activity in providers
 * and derives from it the activity module, fragment manager, fragment config, holder and project
 * view model. injectMembers writes these, plus app-level analytics and settings, into the
 * activity. FragmentSubcomponentImpl reads the package-private activity and projectViewModel
 * providers and calls createMapFactory, so fragments receive this activity's objects.
 */
package unnamed;

import com.support.ui.EditSoundActivity;
import com.support.ui.ProjectsActivity;
import com.support.ui.SettingsScreenActivity;

import java.util.Collections;

final class ProjectListSubcomponentImpl implements ProjectListSubcomponent {
    private DependencyProvider<ProjectsActivity> instance;
    private DependencyProvider<ProjectListFragmentInjectorFactory> fragmentFactory;
    DependencyProvider<OpenFileActivity> activity;
    private DependencyProvider<OpenFileActivityModule> activityModule;
    private DependencyProvider<androidx.fragment.app.FragmentManager> fragmentManager;
    DependencyProvider<ProjectViewModel> projectViewModel;
    private DependencyProvider<ActivityHolder> holder;
    private DependencyProvider<ProjectListFragmentConfig> fragmentConfig;
    final AppComponent parent;

    ProjectListSubcomponentImpl(AppComponent parent, ProjectsActivity instance, byte unused) {
        this(parent, instance);
    }

    private ProjectListSubcomponentImpl(AppComponent parent, ProjectsActivity instance) {
        this.parent = parent;
        this.instance = InstanceProviders.of(instance);
        // This provider and every provider derived from it trace back to the single activity
        // instance passed in.
        this.activity = ScopedProviders.cache(this.instance);
        this.activityModule = ScopedProviders.cache(new OpenFileActivityModuleFactory(this.activity));
        this.fragmentManager = ScopedProviders.cache(FragmentManagerFactory.create((DependencyProvider) this.activity));
        // Not wrapped in ScopedProviders.cache, so each get() builds a new
        // FragmentSubcomponentFactory bound to this subcomponent.
        this.fragmentFactory = new DependencyProvider<ProjectListFragmentInjectorFactory>() {
            @Override
            public ProjectListFragmentInjectorFactory get() {
                return new FragmentSubcomponentFactory(ProjectListSubcomponentImpl.this, (byte) 0);
            }
        };
        this.fragmentConfig = ScopedProviders.cache(new ProjectListFragmentConfigFactory(this.activity));
        this.holder = ScopedProviders.cache(ActivityHolderFactory.create((DependencyProvider) this.activity));
        this.projectViewModel = ScopedProviders.cache(new ProjectViewModelFactory((DependencyProvider) this.activity));
    }
    
    @Override
    public void injectMembers(final Object o) {
        final ProjectsActivity instance = (ProjectsActivity) o;
        PresenterInjector.injectPresenter(instance, this.activityModule.get());
        instance.fragmentManager = this.fragmentManager.get();
        // Built fresh here, and again for each fragment injection.
        instance.fragmentInjector = this.createMapFactory();
        instance.analytics = this.parent.analytics.get();
        HolderInjector.injectHolder(instance, this.fragmentConfig.get());
        BaseActivityInjector.injectHolder(instance, this.holder.get());
        BaseActivityInjector.injectSettings(instance, this.parent.settings.get());
    }
    
    // Maps each injectable class to the factory that builds its injector.
    DispatchingInjector<Object> createMapFactory() {
        // Four entries, matching the capacity. The three activity classes map to app-level
        // factories, and ProjectListFragment maps to this subcomponent's own factory, making it
        // the only fragment class listed. The second map is empty.
        return InjectorDispatchers.create(ProviderMapBuilder.withCapacity(4).put(ProjectsActivity.class, this.parent.projectsInjectorFactory).put(SettingsScreenActivity.class, this.parent.settingsInjectorFactory).put(EditSoundActivity.class, this.parent.editSoundInjectorFactory).put(ProjectListFragment.class, this.fragmentFactory).build(), Collections.emptyMap());
    }
}

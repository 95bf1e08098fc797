/*
 * Activity-level injector for SettingsScreenActivity, built the same way as
 * ProjectListSubcomponentImpl. The constructor derives the activity module, fragment manager, view
 * holder, holder and dialogs from the single activity instance. injectMembers writes them, plus
 * app-level analytics and settings, into the activity. SettingsFragmentSubcomponentImpl reads the
 * package-private activity and dialogs providers and calls createMapFactory.
 */
package unnamed;

import com.support.ui.EditSoundActivity;
import com.support.ui.ProjectsActivity;
import com.support.ui.SettingsScreenActivity;

import java.util.Collections;

final class SettingsSubcomponentImpl implements SettingsInjector {
    private DependencyProvider<SettingsScreenActivity> instance;
    DependencyProvider<SettingsActivity> activity;
    private DependencyProvider<SettingsFragmentInjectorFactory> fragmentFactory;
    private DependencyProvider<androidx.fragment.app.FragmentManager> fragmentManager;
    DependencyProvider<SettingsDialogs> dialogs;
    private DependencyProvider<ActivityHolder> holder;
    private DependencyProvider<SettingsActivityModule> activityModule;
    private DependencyProvider<SettingsViewHolder> viewHolder;
    final AppComponent parent;

    SettingsSubcomponentImpl(AppComponent parent, SettingsScreenActivity instance, byte unused) {
        this(parent, instance);
    }

    private SettingsSubcomponentImpl(AppComponent parent, SettingsScreenActivity instance) {
        this.parent = parent;
        this.instance = InstanceProviders.of(instance);
        this.activity = ScopedProviders.cache(this.instance);
        this.activityModule = ScopedProviders.cache(new SettingsActivityModuleFactory(this.activity));
        this.fragmentManager = ScopedProviders.cache(FragmentManagerFactory.create((DependencyProvider) this.activity));
        // Not wrapped in ScopedProviders.cache, so every get() builds a new
        // SettingsFragmentSubcomponentFactory bound to this subcomponent.
        this.fragmentFactory = new DependencyProvider<SettingsFragmentInjectorFactory>() {
            @Override
            public SettingsFragmentInjectorFactory get() {
                return new SettingsFragmentSubcomponentFactory(SettingsSubcomponentImpl.this, (byte) 0);
            }
        };
        this.viewHolder = ScopedProviders.cache(new SettingsViewHolderFactory(this.activity));
        this.holder = ScopedProviders.cache(ActivityHolderFactory.create((DependencyProvider) this.activity));
        this.dialogs = ScopedProviders.cache(new SettingsDialogsFactory((DependencyProvider) this.activity));
    }
    
    @Override
    public void injectMembers(final Object o) {
        final SettingsScreenActivity instance = (SettingsScreenActivity) o;
        PresenterInjector.injectPresenter(instance, this.activityModule.get());
        instance.fragmentManager = this.fragmentManager.get();
        instance.fragmentInjector = this.createMapFactory();
        instance.analytics = this.parent.analytics.get();
        // The settings view holder is set through HolderInjector, while the generic ActivityHolder
        // is set through BaseActivityInjector on the next line.
        HolderInjector.injectHolder(instance, this.viewHolder.get());
        BaseActivityInjector.injectHolder(instance, this.holder.get());
        BaseActivityInjector.injectSettings(instance, this.parent.settings.get());
    }
    
    // Maps each injectable class to the factory that builds its injector.
    DispatchingInjector<Object> createMapFactory() {
        // The three activity entries are the same as in the project list map, with
        // SettingsFragment taking ProjectListFragment's place as the fourth entry. The capacity of
        // 4 matches the entry count.
        return InjectorDispatchers.create(ProviderMapBuilder.withCapacity(4).put(ProjectsActivity.class, this.parent.projectsInjectorFactory).put(SettingsScreenActivity.class, this.parent.settingsInjectorFactory).put(EditSoundActivity.class, this.parent.editSoundInjectorFactory).put(SettingsFragment.class, this.fragmentFactory).build(), Collections.emptyMap());
    }
}

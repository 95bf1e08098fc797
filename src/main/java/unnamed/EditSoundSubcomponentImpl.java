/*
 * Owns the providers for one EditSoundActivity and injects its fields. The constructor wires
 * cached providers off a single activity instance: the record module, fragment manager, toolbar
 * and holder. injectMembers pulls each of these into the activity, along with analytics and
 * settings from the app component in parent. createMapFactory builds the class-to-factory map that
 * lets the activity's fragments find their injectors.
 */
package unnamed;

import com.support.ui.EditSoundActivity;
import com.support.ui.ProjectsActivity;
import com.support.ui.SettingsScreenActivity;

import java.util.Collections;

/**
 * Injector scoped to one EditSoundActivity. Unlike the other activity subcomponents, it provides
 * no activity-level view model to its fragments.
 */
final class EditSoundSubcomponentImpl implements EditSoundInjector {
    private DependencyProvider<EditSoundActivity> instance;
    private DependencyProvider<RecordActivityModule> recordModule;
    private DependencyProvider<androidx.fragment.app.FragmentManager> fragmentManager;
    DependencyProvider<RecordActivity> activity;
    private DependencyProvider<EditSoundFragmentInjectorFactory> fragmentFactory;
    private DependencyProvider<ActivityHolder> holder;
    private DependencyProvider<EditorToolbar> toolbar;
    final AppComponent parent;

    /**
     * The byte argument is ignored. It only gives other classes a non-private way to reach the
     * private constructor.
     */
    EditSoundSubcomponentImpl(AppComponent parent, EditSoundActivity instance, byte unused) {
        this(parent, instance);
    }

    private EditSoundSubcomponentImpl(AppComponent parent, EditSoundActivity instance) {
        this.parent = parent;
        this.instance = InstanceProviders.of(instance);
        // Every activity-level provider below is built on this one, so they all share the same
        // activity instance.
        this.activity = ScopedProviders.cache(this.instance);
        // Cached, so injectPresenter and any later get receive the same module object.
        this.recordModule = ScopedProviders.cache(new RecordActivityModuleFactory(this.activity));
        this.fragmentManager = ScopedProviders.cache(FragmentManagerFactory.create((DependencyProvider) this.activity));
        // Not wrapped in ScopedProviders.cache, so each get() returns a new factory bound to this
        // subcomponent.
        this.fragmentFactory = new DependencyProvider<EditSoundFragmentInjectorFactory>() {
            @Override
            public EditSoundFragmentInjectorFactory get() {
                // Passing this subcomponent lets each fragment injector reach the cached activity
                // provider and, through parent, the app component.
                return new EditSoundFragmentSubcomponentFactory(EditSoundSubcomponentImpl.this, (byte) 0);
            }
        };
        this.toolbar = ScopedProviders.cache(new EditorToolbarFactory(this.activity));
        this.holder = ScopedProviders.cache(ActivityHolderFactory.create((DependencyProvider) this.activity));
    }
    
    @Override
    public void injectMembers(final Object o) {
        // Anything other than an EditSoundActivity fails this cast with ClassCastException.
        final EditSoundActivity instance = (EditSoundActivity) o;
        PresenterInjector.injectPresenter(instance, this.recordModule.get());
        instance.fragmentManager = this.fragmentManager.get();
        // Builds a new dispatching injector on each call, so fragments of this activity reach this
        // subcomponent's fragment factory.
        instance.fragmentInjector = this.createMapFactory();
        // Analytics and settings are read from the app component's providers rather than from this
        // subcomponent.
        instance.analytics = this.parent.analytics.get();
        HolderInjector.injectHolder(instance, this.toolbar.get());
        BaseActivityInjector.injectHolder(instance, this.holder.get());
        BaseActivityInjector.injectSettings(instance, this.parent.settings.get());
    }
    
    // Maps each injectable class to the factory that builds its injector.
    DispatchingInjector<Object> createMapFactory() {
        // Same three activity entries as the other activity subcomponents. Only the fourth entry,
        // EditSoundFragment, is specific to this one.
        return InjectorDispatchers.create(ProviderMapBuilder.withCapacity(4).put(ProjectsActivity.class, this.parent.projectsInjectorFactory).put(SettingsScreenActivity.class, this.parent.settingsInjectorFactory).put(EditSoundActivity.class, this.parent.editSoundInjectorFactory).put(EditSoundFragment.class, this.fragmentFactory).build(), Collections.emptyMap());
    }
}

/*
 * Wires the app-wide object graph. The constructor turns each factory into a provider, most of
 * them wrapped by ScopedProviders.cache, and each later provider takes earlier ones as inputs.
 * Prefs storage and the application feed the settings, the product catalog feeds the item index,
 * and the index, selection state, event tracker and application feed the billing manager.
 * injectMembers then gives a MainApplication a dispatching injector keyed by three activity
 * classes, plus the settings object.
 */
package unnamed;

import com.support.ui.EditSoundActivity;
import com.support.ui.ProjectsActivity;
import com.support.ui.SettingsScreenActivity;

import java.util.Collections;

/**
 * The root injector, built once by the app class. It holds each app-wide object once and the
 * factories of the activity injectors.
 */
public final class AppComponent implements Injector<Object> {
    final DependencyProvider<MainApplication> application;
    final DependencyProvider<PrefsStorage> prefsStorage;
    final DependencyProvider<AppSettings> settings;
    final DependencyProvider<ProjectManager> projectManager;
    final DependencyProvider<EventTracker> analytics;
    final DependencyProvider<ProductSource> productSource;
    final DependencyProvider<ItemIndex> itemIndex;
    final DependencyProvider<SelectionState> selectionState;
    final DependencyProvider<BillingManager> repository;
    final DependencyProvider<ProjectListInjectorFactory> projectsInjectorFactory;
    final DependencyProvider<SettingsInjectorFactory> settingsInjectorFactory;
    final DependencyProvider<ResourceProvider> settingsStore;
    final DependencyProvider<EditSoundInjectorFactory> editSoundInjectorFactory;

    /**
     * Fields are assigned in dependency order, with each factory receiving providers set on
     * earlier lines. Java rejects reading a final field before it is assigned, so a line moved
     * above its inputs stops compiling.
     */
    AppComponent(MainApplication app) {
        this.application = InstanceProviders.of(app);
        this.prefsStorage = ScopedProviders.cache(PreferencesProvider.getInstance());
        this.settings = ScopedProviders.cache(new AppSettingsFactory(prefsStorage, application));
        this.projectManager = ScopedProviders.cache(new ProjectManagerFactory(settings, application));
        // The raw cast lets the MainApplication provider stand where the factory expects a
        // provider of Application; the billing factory below gets the same cast.
        this.analytics = ScopedProviders.cache(new EventTrackerFactory((DependencyProvider) application));
        this.productSource = InstanceProviders.of(new ProductCatalog());
        this.itemIndex = ScopedProviders.cache(new ItemIndexFactory(productSource));
        this.selectionState = ScopedProviders.cache(new SelectionStateFactory(itemIndex, prefsStorage));
        this.repository = ScopedProviders.cache(new BillingManagerFactory(itemIndex, selectionState, analytics, (DependencyProvider) application));
        // Each get on these three providers builds a new subcomponent factory bound to this
        // component.
        this.projectsInjectorFactory = () -> new ProjectListSubcomponentFactory(this, (byte) 0);
        this.settingsInjectorFactory = () -> new SettingsSubcomponentFactory(this, (byte) 0);
        this.settingsStore = InstanceProviders.of(new ResourceProvider(app));
        this.editSoundInjectorFactory = () -> new EditSoundSubcomponentFactory(this, (byte) 0);
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance other than a MainApplication fails here with ClassCastException.
        MainApplication app = (MainApplication) instance;
        app.injector = InjectorDispatchers.create(ProviderMapBuilder.withCapacity(3).put(ProjectsActivity.class, projectsInjectorFactory).put(SettingsScreenActivity.class, settingsInjectorFactory).put(EditSoundActivity.class, editSoundInjectorFactory).build(), Collections.emptyMap());
        app.appSettings = settings.get();
    }
}

/*
 * Injects a SettingsFragment. The constructor wraps the fragment in providers and builds a child
 * fragment manager and a presenter from them. injectMembers then sets the fragment's activity,
 * child fragment manager, child injector, presenter, analytics and dialogs. The activity and
 * dialogs come from the parent SettingsSubcomponentImpl, and the presenter's other dependencies
 * come from that parent's AppComponent.
 */
package unnamed;

import androidx.fragment.app.Fragment;

final class SettingsFragmentSubcomponentImpl implements SettingsFragmentInjector {
    private DependencyProvider<SettingsFragment> fragment;
    private DependencyProvider<Fragment> fragmentProvider;
    private DependencyProvider<androidx.fragment.app.FragmentManager> fragmentManager;
    private DependencyProvider<SettingsView> view;
    private DependencyProvider<SettingsPresenterImpl> presenter;
    final SettingsSubcomponentImpl parent;

    SettingsFragmentSubcomponentImpl(SettingsSubcomponentImpl parent, SettingsFragment fragment, byte unused) {
        this(parent, fragment);
    }

    private SettingsFragmentSubcomponentImpl(SettingsSubcomponentImpl parent, SettingsFragment fragment) {
        this.parent = parent;
        this.fragment = InstanceProviders.of(fragment);
        // The same fragment instance backs the Fragment provider for the child fragment manager
        // and the SettingsView provider.
        this.fragmentProvider = ScopedProviders.cache(this.fragment);
        this.fragmentManager = ScopedProviders.cache(ChildFragmentManagerFactory.create(this.fragmentProvider));
        this.view = ScopedProviders.cache(this.fragment);
        // Besides the fragment as SettingsView, the presenter takes repository, selectionState,
        // settings, settingsStore and analytics from the app component two levels up.
        this.presenter = ScopedProviders.cache(new SettingsPresenterImplFactory((DependencyProvider) parent.parent.repository, parent.parent.selectionState, parent.parent.settings, parent.parent.settingsStore, this.view, (DependencyProvider) parent.parent.analytics));
    }
    
    @Override
    public void injectMembers(final Object o) {
        final SettingsFragment settingsFragment = (SettingsFragment) o;
        FragmentInjector.injectActivity(settingsFragment, this.parent.activity.get());
        FragmentInjector.injectChildFragmentManager(settingsFragment, this.fragmentManager.get());
        // A new dispatching injector is built for every injection, from the parent's map, which
        // lists SettingsFragment.
        settingsFragment.childFragmentInjector = this.parent.createMapFactory();
        settingsFragment.presenter = this.presenter.get();
        PresenterFragmentInjector.injectAnalytics(settingsFragment, this.parent.parent.analytics.get());
        // Uses the activity-level dialogs provider from the parent subcomponent.
        settingsFragment.dialogs = this.parent.dialogs.get();
    }
}

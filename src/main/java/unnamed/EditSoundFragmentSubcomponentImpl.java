/*
 * Holds the providers for one EditSoundFragment and fills that fragment's fields. The constructor
 * builds the provider graph once. The fragment instance feeds a cached child fragment manager, and
 * the same instance, acting as the view, feeds a cached presenter that also takes app analytics.
 * injectMembers then reads each provider and hands the values to the injector helpers.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Injector for one EditSoundFragment. Activity-level objects come from parent, and app-level ones
 * from parent.parent.
 */
final class EditSoundFragmentSubcomponentImpl implements EditSoundFragmentInjector {
    private DependencyProvider<EditSoundFragment> fragment;
    private DependencyProvider<Fragment> fragmentProvider;
    private DependencyProvider<androidx.fragment.app.FragmentManager> fragmentManager;
    private DependencyProvider<AudioEditorPresenter> presenter;
    private DependencyProvider<WaveEditView> waveEditView;
    final EditSoundSubcomponentImpl parent;

    EditSoundFragmentSubcomponentImpl(EditSoundSubcomponentImpl parent, EditSoundFragment fragment, byte unused) {
        this(parent, fragment);
    }

    private EditSoundFragmentSubcomponentImpl(EditSoundSubcomponentImpl parent, EditSoundFragment fragment) {
        this.parent = parent;
        // Wraps the given instance, so every provider built below yields this same fragment.
        this.fragment = InstanceProviders.of(fragment);
        // The same fragment instance backs the Fragment provider for the child fragment manager
        // and the WaveEditView provider.
        this.fragmentProvider = ScopedProviders.cache(this.fragment);
        this.fragmentManager = ScopedProviders.cache(ChildFragmentManagerFactory.create(this.fragmentProvider));
        this.waveEditView = ScopedProviders.cache(this.fragment);
        // The presenter depends only on this fragment's view and app-level analytics, so each
        // fragment gets its own presenter.
        this.presenter = ScopedProviders.cache(new AudioEditorPresenterFactory(this.waveEditView, (DependencyProvider) parent.parent.analytics));
    }
    
    @Override
    public void injectMembers(final Object o) {
        // Any other type fails this cast with ClassCastException. A different EditSoundFragment
        // instance passes the cast but still receives this fragment's manager and presenter.
        final EditSoundFragment editSoundFragment = (EditSoundFragment) o;
        // The parent caches its activity provider, so every fragment of one activity receives the
        // same activity object.
        FragmentInjector.injectActivity(editSoundFragment, this.parent.activity.get());
        FragmentInjector.injectChildFragmentManager(editSoundFragment, this.fragmentManager.get());
        // Reuses the activity's injector map, so nested fragments resolve to the same four
        // classes.
        editSoundFragment.childFragmentInjector = this.parent.createMapFactory();
        // Cached in this subcomponent, so injecting the same fragment again gives the same
        // presenter.
        editSoundFragment.presenter = this.presenter.get();
        PresenterFragmentInjector.injectAnalytics(editSoundFragment, this.parent.parent.analytics.get());
    }
}

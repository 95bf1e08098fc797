/*
 * Creates a new SelectionState from the provided ItemIndex and PrefsStorage on each get;
 * AppComponent wraps it with ScopedProviders.cache.
 */
package unnamed;

public final class SelectionStateFactory
        implements Factory {
    private final InstanceProvider<ItemIndex> index;
    private final InstanceProvider<PrefsStorage> prefs;

    public SelectionStateFactory(InstanceProvider<ItemIndex> index, InstanceProvider<PrefsStorage> prefs) {
        this.index = index;
        this.prefs = prefs;
    }

    @Override
    public final Object get() {
        return new SelectionState(index.get(), prefs.get());
    }
}

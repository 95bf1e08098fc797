/*
 * Field-less singleton factory that returns a new PrefsStorageImpl on each get; AppComponent wraps
 * the shared instance with ScopedProviders.cache.
 */
package unnamed;

public final class PreferencesProvider implements Factory {

    private static final PreferencesProvider INSTANCE = new PreferencesProvider();

    public static PreferencesProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return NullChecks.requireNonNull(
            new PrefsStorageImpl(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}

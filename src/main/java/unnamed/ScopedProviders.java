/*
 * Turns any provider into a lazily created single instance.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Scoping: the wrapped provider is asked once, and its instance is kept and returned after that.
 */
public final class ScopedProviders {
    private ScopedProviders() {
    }

    @SuppressWarnings("unchecked")
    public static <T> DependencyProvider<T> cache(final Provider<? extends T> delegate) {
        NullChecks.checkNotNull(delegate);
        // The one-slot array is both cache and lock, so concurrent first calls run the delegate
        // only once. A null result throws before it is stored, so the next call asks the delegate
        // again.
        final Object[] box = new Object[1];
        return () -> {
            synchronized (box) {
                if (box[0] == null) {
                    box[0] = NullChecks.checkNotNull(delegate.get());
                }
                return (T) box[0];
            }
        };
    }
}

/*
 * Wraps one non-null instance in a DependencyProvider whose get returns that same object on every
 * call.
 */
package unnamed;

/**
 * A provider that always returns the one instance it was given.
 */
public final class InstanceProviders {
    private InstanceProviders() {
    }

    public static <T> DependencyProvider<T> of(final T instance) {
        NullChecks.requireNonNull(instance, "instance cannot be null");
        return () -> instance;
    }
}

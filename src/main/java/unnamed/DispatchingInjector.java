package unnamed;

import java.util.Map;

/**
 * Injects an object with the factory mapped to its class, or to the nearest superclass that has one
 * (the started activity may be a subclass of the mapped one).
 */
public final class DispatchingInjector<T> implements Injector<T> {
    private final Map<Class<?>, esb<?>> byClass;
    private final Map<String, esb<?>> byName;

    DispatchingInjector(Map<Class<?>, esb<?>> byClass, Map<String, esb<?>> byName) {
        this.byClass = byClass;
        this.byName = byName;
    }

    @Override
    public void injectMembers(Object instance) {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            esb<?> factory = byClass.get(c);
            if (factory == null) {
                factory = byName.get(c.getName());
            }
            if (factory != null) {
                Injector injector = ((ejz) factory.get()).create(instance);
                injector.injectMembers(instance);
                return;
            }
        }
        throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName());
    }
}

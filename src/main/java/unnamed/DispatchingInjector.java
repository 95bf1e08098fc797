/*
 * Finds and runs the injector for an object by walking up its class chain. For each class it tries
 * byClass first and then the class name in byName. The first match wins: its provider yields an
 * AndroidInjector.Factory, which creates a one-off injector for the instance.
 */
package unnamed;

import dagger.android.AndroidInjector;
import java.util.Map;
import javax.inject.Provider;

/**
 * Injects an object with the factory mapped to its class, or to the nearest superclass that has one
 * (the started activity may be a subclass of the mapped one).
 */
public final class DispatchingInjector<T> implements Injector<T> {
    private final Map<Class<?>, Provider<?>> byClass;
    private final Map<String, Provider<?>> byName;

    DispatchingInjector(Map<Class<?>, Provider<?>> byClass, Map<String, Provider<?>> byName) {
        this.byClass = byClass;
        this.byName = byName;
    }

    @Override
    public void injectMembers(Object instance) {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            Provider<?> factory = byClass.get(c);
            if (factory == null) {
                factory = byName.get(c.getName());
            }
            if (factory != null) {
                // The cast assumes every mapped provider returns an AndroidInjector.Factory. A
                // provider of anything else throws ClassCastException here.
                AndroidInjector injector = ((AndroidInjector.Factory) factory.get()).create(instance);
                injector.inject(instance);
                return;
            }
        }
        // Reached only when neither map holds any class in the chain, up to and including Object.
        throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName());
    }
}

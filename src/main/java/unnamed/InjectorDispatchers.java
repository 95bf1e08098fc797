/*
 * Public static factory for DispatchingInjector, whose constructor is package-private. The maps
 * are stored as passed, not copied.
 */
package unnamed;

import java.util.Map;
import javax.inject.Provider;

public final class InjectorDispatchers {
    private InjectorDispatchers() {
    }

    public static <T> DispatchingInjector<T> create(Map<Class<?>, Provider<?>> byClass, Map<String, Provider<?>> byName) {
        return new DispatchingInjector<>(byClass, byName);
    }
}

package unnamed;

import java.util.Map;

public final class InjectorDispatchers {
    private InjectorDispatchers() {
    }

    public static <T> DispatchingInjector<T> create(Map<Class<?>, esb<?>> byClass, Map<String, esb<?>> byName) {
        return new DispatchingInjector<>(byClass, byName);
    }
}

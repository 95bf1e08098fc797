package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the class-to-factory map of a DispatchingInjector.
 */
public final class ProviderMapBuilder {
    private final Map<Class<?>, esb<?>> map;

    private ProviderMapBuilder(int capacity) {
        map = new LinkedHashMap<>(capacity);
    }

    public static ProviderMapBuilder withCapacity(int capacity) {
        return new ProviderMapBuilder(capacity);
    }

    public ProviderMapBuilder put(Class<?> key, esb<?> value) {
        map.put(key, NullChecks.requireNonNull(value, "provider"));
        return this;
    }

    public Map<Class<?>, esb<?>> build() {
        return Collections.unmodifiableMap(map);
    }
}

/*
 * Collects class-to-provider entries in insertion order and hands out a read-only view of them.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * Builds the class-to-factory map of a DispatchingInjector.
 */
public final class ProviderMapBuilder {
    private final Map<Class<?>, Provider<?>> map;

    private ProviderMapBuilder(int capacity) {
        map = new LinkedHashMap<>(capacity);
    }

    public static ProviderMapBuilder withCapacity(int capacity) {
        return new ProviderMapBuilder(capacity);
    }

    public ProviderMapBuilder put(Class<?> key, Provider<?> value) {
        // A repeated key replaces its earlier provider. A null provider throws with the message
        // "provider".
        map.put(key, NullChecks.requireNonNull(value, "provider"));
        return this;
    }

    public Map<Class<?>, Provider<?>> build() {
        // The result is a view over the builder's map, so later put calls on this builder show
        // through it.
        return Collections.unmodifiableMap(map);
    }
}

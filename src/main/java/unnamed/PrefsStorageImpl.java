package unnamed;

/**
 * Every instance delegates to the static KeyValueStore, so all instances read and write one shared
 * store.
 */
public final class PrefsStorageImpl implements PrefsStorage {
    @Override
    public final void put(String key, String value) {
        KeyValueStore.put(key, value);
    }

    @Override
    public final void put(String key, int value) {
        // Ints and booleans are boxed before storage.
        KeyValueStore.put(key, Integer.valueOf(value));
    }

    @Override
    public final void put(String key, boolean value) {
        KeyValueStore.put(key, Boolean.valueOf(value));
    }

    @Override
    public final <T> T get(String key, T defVal) {
        return KeyValueStore.get(key, defVal);
    }

    @Override
    public final boolean contains(String key) {
        return KeyValueStore.contains(key);
    }
}

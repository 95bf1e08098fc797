package unnamed;

import com.orhanobut.hawk.Hawk;

/**
 * Every instance delegates to the static Hawk store, so all instances read and write one shared
 * store.
 */
public final class PrefsStorageImpl implements PrefsStorage {
    @Override
    public final void put(String key, String value) {
        Hawk.put(key, value);
    }

    @Override
    public final void put(String key, int value) {
        // Ints and booleans are boxed before storage.
        Hawk.put(key, Integer.valueOf(value));
    }

    @Override
    public final void put(String key, boolean value) {
        Hawk.put(key, Boolean.valueOf(value));
    }

    @Override
    public final <T> T get(String key, T defVal) {
        return Hawk.get(key, defVal);
    }

    @Override
    public final boolean contains(String key) {
        return Hawk.contains(key);
    }
}

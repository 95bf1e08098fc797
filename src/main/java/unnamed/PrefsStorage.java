package unnamed;

/**
 * Interface for storing key-value preferences.
 */
public interface PrefsStorage {

    /**
     * Put a String value in the preferences.
     *
     * @param k The name of the preference to modify.
     * @param v The new value for the preference.
     */
    void put(String k, String v);

    /**
     * Put a int value in the preferences.
     *
     * @param k The name of the preference to modify.
     * @param v The new value for the preference.
     */
    void put(String k, int v);

    /**
     * Put a boolean value in the preferences.
     *
     * @param k The name of the preference to modify.
     * @param v The new value for the preference.
     */
    void put(String k, boolean v);


    /**
     * Returns whether the preferences contain a preference with the given {@code key}.
     *
     * @param key The key to check for.
     * @return Returns {@code true} if the preferences have a value for the given key.
     */
    boolean contains(String key);

    /**
     * Retrieve a value from the preferences.
     *
     * @param <T>      Type of the value being retrieved.
     * @param property The property being looked up.
     * @param defVal   The value to return if the property is not found.
     * @return The property value if found or defVal.
     */
    <T> T get(String property, T defVal);

    default void putString(String k, String v) { put(k, v); }

    default void putInt(String k, int v) { put(k, v); }

    default void putBoolean(String k, boolean v) { put(k, v); }

    default boolean getBoolean(String k, boolean defVal) { return get(k, defVal); }

    default int getInt(String k, int defVal) { return get(k, defVal); }
}

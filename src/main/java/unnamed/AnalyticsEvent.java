package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Representation of custom events that can be logged to analytics.
 */
public final class AnalyticsEvent implements Cloneable {

    // eventName
    public final String name;

    // data map
    private Map<String, String> data;
    private Throwable throwable;
    private String message;

    /**
     * This is a shallow copy. Once the data map exists, the copy shares it, so putData on either
     * event affects both.
     */
    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Create event with provided name
     *
     * @param name Name of the event
     */
    public AnalyticsEvent(String name) {
        this.name = name;
    }

    /**
     * Put any arbitrary data.
     */
    public final AnalyticsEvent putData(String key, String value) {
        if (this.data == null) {
            this.data = new HashMap<String, String>();
        }
        this.data.put(key, value);

        return this;
    }

    /**
     * Converts this event to a map of properties with normalized keys, or null if there are none.
     */
    public final Map<String, String> toParams() {
        // Throwable and message go in first, so a data key that normalizes to "throwable" or
        // "message" overwrites them.
        Map<String, String> params = new HashMap();
        if (throwable != null) {
            params.put("throwable", throwable.getMessage());
        }

        if (!TextUtils.isEmpty(message)) {
            params.put("message", message);
        }

        if (data != null && !data.isEmpty()) {
            Set<String> keys = data.keySet();

            for (String key : keys) {
                String value = data.get(key);
                // Entries with an empty key or value are skipped. Keys that differ only by case or
                // spaces collapse, for example "User Id" and "user id" both become "user_id", and
                // the last one in map order wins.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(normalizeKey(key), value);
                }
            }
        }

        // Callers use null, not an empty map, to choose the name-only log call.
        if (params.isEmpty()) {
            return null;
        }

        return params;
    }

    /**
     * Normalize event keys.
     * <p>Converts all spaces to underscores and all letters to lower-case version.</p>
     *
     * @param name Key to be normalized
     * @return Normalized version of the key.
     */
    public static String normalizeKey(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        } else {
            // Only plain spaces are replaced, so "Add To Cart" becomes "add_to_cart" while tabs
            // are kept.
            return name.toLowerCase().replace(" ", "_");
        }
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * Returns null only if cloning is unsupported, which cannot happen because this class
     * implements Cloneable.
     */
    public final AnalyticsEvent copy() {
        try {
            return (AnalyticsEvent) super.clone();
        } catch (CloneNotSupportedException cs) {
            // ignora
        }
        return null;
    }
}

/*
 * Loads typefaces from the "fonts/" asset folder and keeps them in one static map shared across
 * the process. Loads lock on that map, so concurrent requests for the same name create the
 * typeface once.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public final class FontCache {
	private static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();
	
	public static Typeface loadTypeface(Context context, String typefaceName) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(typefaceName)) {
				try {
					Typeface typeface;
					AssetManager assets = context.getAssets();
					typeface = Typeface.createFromAsset(assets, "fonts/" + typefaceName);
					typefaceCache.put(typefaceName, typeface);
					return typeface;
				} catch (RuntimeException e) {
					return null;
                }
            } else {
				return typefaceCache.get(typefaceName);
            }
        }
    }
}

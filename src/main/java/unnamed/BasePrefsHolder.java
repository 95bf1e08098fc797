/*
 * Base for classes that read and write values through a PrefsStorage given at construction.
 */
package unnamed;

public abstract class BasePrefsHolder {
    protected final PrefsStorage prefs;

    protected BasePrefsHolder(PrefsStorage prefs) {
        this.prefs = prefs;
    }
}

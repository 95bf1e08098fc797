package unnamed;

/**
 * Implemented by SettingsActivity. SettingsFragment finds it through its attached context.
 */
public interface SettingsHost {

    /**
     * Lets the settings view ({@link SettingsFragment}) ask the hosting
     * activity ({@link SettingsActivity}) to recreate itself, e.g. after
     * the language was changed.
     */
    void recreateSettings();

}

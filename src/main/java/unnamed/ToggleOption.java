/*
 * Pairs each on/off value with the two string resources shown for it.
 */
package unnamed;

/** The two values of an on/off setting: the summary shown in its row and the label offered in its dialog. */
public enum ToggleOption {
    ON(true, R.string.settings_on, R.string.settings_enable),
    OFF(false, R.string.settings_off, R.string.settings_disable);

    /**
     * The setting's stored value; summaryRes and labelRes are string resource ids.
     */
    public final boolean value;
    public final int summaryRes;
    public final int labelRes;

    ToggleOption(boolean value, int summaryRes, int labelRes) {
        this.value = value;
        this.summaryRes = summaryRes;
        this.labelRes = labelRes;
    }
}

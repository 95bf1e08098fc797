/*
 * Lists the selectable languages, pairing each language code later passed to Locale with the
 * string resource that labels it.
 */
package unnamed;

/** The app's languages, in the order the language dialog offers them. */
public enum LanguageOption {
    ENGLISH("en", R.string.settings_language_en),
    RUSSIAN("ru", R.string.settings_language_ru),
    UKRAINIAN("uk", R.string.settings_language_uk);

    public final String code;
    public final int labelRes;

    LanguageOption(String code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }
}

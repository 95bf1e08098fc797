/*
 * Supplies the current language code; AppSettings implements it from stored preferences.
 */
package unnamed;

public interface LanguageProvider
{
    String getLanguage();
}

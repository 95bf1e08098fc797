/*
 * Reads and writes app settings through the inherited prefs store, moving each value over from the
 * old default shared preferences the first time it is read. Each getter first checks whether its
 * key is present. If not, it copies the old value in with its own setter and then reads the new
 * store, so each key is migrated at most once. The language has no old counterpart and is chosen
 * from the system locales instead. The static duration time is clamped on both read and write.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * <p>Application settings kept in {@link BasePrefsHolder}. Values that are not stored yet
 * are taken over from the default shared preferences on first access.</p>
 */
public final class AppSettings extends BasePrefsHolder implements LanguageProvider
{
    /**
     * Reader for the old settings: a missing boolean comes back true and a missing string comes
     * back empty, and those become the migrated values.
     */
    private final PreferencesHelper oldPrefs;

    public AppSettings(PrefsStorage prefs, MainApplication appComponent)
    {
        super(prefs);
        oldPrefs = new PreferencesHelper(appComponent);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public String getLanguage()
    {
        // A default is picked and stored only once; later calls just read the stored code.
        if (!prefs.contains("key_language"))
        {
            String defaultLanguage = "en";
            // keeps the order of the system locales
            Set<String> systemLanguages = new LinkedHashSet<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                int size = locales.size();
                // Collects each system locale's language in preference order; duplicates, such as
                // two English regions, collapse into one entry.
                for (int i = 0; i < size; i++)
                    systemLanguages.add(locales.get(i).getLanguage());
            }
            else
            {
                Locale systemLanguage = Resources.getSystem().getConfiguration().locale;
                systemLanguages.add(systemLanguage.getLanguage());
            }
            List<String> supportedLanguages = new ArrayList<>();
            supportedLanguages.add("uk");
            supportedLanguages.add("ru");
            supportedLanguages.add("en");
            // The first supported system language wins, e.g. system [de, ru, en] gives "ru"; if
            // none is supported it stays "en".
            for (String language : systemLanguages)
            {
                if (supportedLanguages.contains(language))
                {
                    defaultLanguage = language;
                    break;
                }
            }
            setLanguage(defaultLanguage);
        }
        return (String) prefs.get("key_language", LanguageOption.ENGLISH.code);
    }

    public void setLanguage(String language)
    {
        prefs.putString("key_language", language);
    }

    public boolean isAutoSave()
    {
        if (!prefs.contains("key_auto_save"))
            setAutoSave(oldPrefs.getBoolean("asec"));

        return prefs.getBoolean("key_auto_save", false);
    }

    public void setAutoSave(boolean autoSave)
    {
        prefs.putBoolean("key_auto_save", autoSave);
    }

    public boolean isAutoPlayDuringRecord()
    {
        if (!prefs.contains("key_auto_play_during_record"))
            setAutoPlayDuringRecord(oldPrefs.getBoolean("pwrec"));

        return prefs.getBoolean("key_auto_play_during_record", false);
    }

    public void setAutoPlayDuringRecord(boolean autoPlayDuringRecord)
    {
        prefs.putBoolean("key_auto_play_during_record", autoPlayDuringRecord);
    }

    public boolean isMuted()
    {
        if (!prefs.contains("key_muted"))
            setMuted(oldPrefs.getBoolean("sound_disable_checkbox"));

        return prefs.getBoolean("key_muted", false);
    }

    public void setMuted(boolean mute)
    {
        prefs.putBoolean("key_muted", mute);
    }

    public boolean isStaticDuration()
    {
        if (!prefs.contains("key_static_duration"))
            setStaticDuration(oldPrefs.getBoolean("static_duration_checkbox"));

        return prefs.getBoolean("key_static_duration", false);
    }

    public void setStaticDuration(boolean staticDuration)
    {
        prefs.putBoolean("key_static_duration", staticDuration);
    }

    public int getStaticDurationTime()
    {
        if (!prefs.contains("key_static_duration_time"))
        {
            // An absent old value arrives as "", which parseInt rejects; the exception is
            // swallowed, nothing is stored, and the 6000 fallback below applies.
            String prevPrefs = oldPrefs.getString("static_duration_count");
            try
            {
                setStaticDurationTime(Integer.parseInt(prevPrefs));
            }
            catch (Exception ignored)
            {
            }
        }
        int time = prefs.getInt("key_static_duration_time", 6000);
        // A stored value outside the clamp is rewritten once with the clamped value, e.g. 7000
        // becomes 6960.
        int newTime = clampStaticDuration(time);
        // migration to clamped
        if (time != newTime)
            setStaticDurationTime(newTime);
        return newTime;
    }

    public void setStaticDurationTime(int staticDurationTime)
    {
        staticDurationTime = clampStaticDuration(staticDurationTime);
        prefs.putInt("key_static_duration_time", staticDurationTime);
    }

    /**
     * Values under 120 reset to 6000 and values from 30000 up cap at 30000; the result is then
     * floored to a multiple of 120. So 50 gives 6000, 7000 gives 6960 and 40000 gives 30000.
     */
    private static int clampStaticDuration(int staticDurationTime)
    {
        if (staticDurationTime < 120)
            staticDurationTime = 6000;

        if (staticDurationTime >= 30000)
            staticDurationTime = 30000;

        // round down to a multiple of 120
        staticDurationTime = staticDurationTime / 120 * 120;
        return staticDurationTime;
    }

    public boolean isFirstStart()
    {
        if (!prefs.contains("key_first_start"))
            setFirstStart(oldPrefs.getBoolean("first_start"));

        return prefs.getBoolean("key_first_start", false);
    }

    public void setFirstStart(boolean firstStart)
    {
        prefs.putBoolean("key_first_start", firstStart);
    }

    public boolean isShowTutorial()
    {
        // This key has the same name in both stores, while the other settings gain a "key_"
        // prefix.
        if (!prefs.contains("show_tutorial"))
            setShowTutorial(oldPrefs.getBoolean("show_tutorial"));

        return prefs.getBoolean("show_tutorial", true);
    }

    public void setShowTutorial(boolean showTutorial)
    {
        prefs.putBoolean("show_tutorial", showTutorial);
    }

    public String getLastProject()
    {
        if (!prefs.contains("key_last_project"))
            setLastProject(oldPrefs.getString("last_project"));

        return (String) prefs.get("key_last_project", "");
    }

    public void setLastProject(String lastProject)
    {
        prefs.putString("key_last_project", lastProject);
    }
}

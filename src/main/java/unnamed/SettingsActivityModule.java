/*
 * SettingsActivityModuleFactory builds it through the package-private constructor, and all of its
 * behavior comes from BasePresenter.
 */
package unnamed;

/**
 * Passes the SettingsActivity unchanged to BasePresenter and has no behavior of its own.
 */
public final class SettingsActivityModule extends BasePresenter
{
    SettingsActivityModule(SettingsActivity settingsActivity)
    {
        super(settingsActivity);
    }
}

package unnamed;

/**
 * Passes the SettingsActivity unchanged to BasePresenter and has no behavior of its own.
 */
public final class WaveformModule extends BasePresenter
{
    WaveformModule(SettingsActivity settingsActivity)
    {
        super(settingsActivity);
    }
}

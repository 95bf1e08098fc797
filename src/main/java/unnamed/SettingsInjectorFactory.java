package unnamed;

import dagger.android.AndroidInjector;

/**
 * Has no members; it only narrows AndroidInjector.Factory to a distinct settings-screen type.
 */
public interface SettingsInjectorFactory extends AndroidInjector.Factory
{
}

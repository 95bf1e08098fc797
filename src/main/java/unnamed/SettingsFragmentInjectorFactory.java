package unnamed;

/**
 * Declares no members of its own beyond those from dagger.android.AndroidInjector.Factory.
 */
public interface SettingsFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory {

}

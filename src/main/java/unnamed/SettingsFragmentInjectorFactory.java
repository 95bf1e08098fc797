package unnamed;

/**
 * Declares no members of its own beyond those from ejz.
 */
public interface SettingsFragmentInjectorFactory extends ejz {

}

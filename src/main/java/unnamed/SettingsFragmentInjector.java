package unnamed;

/**
 * Declares no members of its own beyond those from Injector.
 */
public interface SettingsFragmentInjector extends Injector<Object> { }

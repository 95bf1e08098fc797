package unnamed;

/**
 * Declares no members of its own beyond those from ejx.
 */
public interface SettingsFragmentInjector extends ejx { }

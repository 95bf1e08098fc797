package unnamed;

/**
 * Declares no members of its own beyond those from Injector.
 */
public interface SettingsScreen extends Injector<Object> { }

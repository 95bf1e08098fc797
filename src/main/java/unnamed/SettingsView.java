package unnamed;

/**
 * Declares no members; its whole contract comes from Injector.
 */
public interface SettingsView extends Injector<Object>
{
}

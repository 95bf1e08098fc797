package unnamed;

/**
 * Has no members; it only narrows Injector to a distinct settings-screen type.
 */
public interface SettingsInjector extends Injector<Object>
{
}

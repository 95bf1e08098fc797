package unnamed;

/**
 * Declares no members of its own; its whole contract comes from Injector.
 */
public interface EditSoundInjector extends Injector<Object>
{

}

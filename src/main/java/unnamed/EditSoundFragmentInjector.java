package unnamed;

/**
 * Declares no members; its whole contract comes from Injector.
 */
public interface EditSoundFragmentInjector extends Injector<Object>
{
}

package unnamed;

/**
 * Declares no members; its whole contract comes from ejz.
 */
public interface EditSoundFragmentInjectorFactory extends ejz
{
}

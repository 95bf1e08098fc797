package unnamed;

/**
 * Declares no members; its whole contract comes from ejx.
 */
public interface EditSoundFragmentInjector extends ejx
{
}

package unnamed;

/**
 * Declares no members of its own; its whole contract comes from ejx.
 */
public interface EditSoundInjector extends ejx
{

}

package unnamed;

/**
 * Empty interface; all of its methods are inherited from ejz.
 */
public interface EditSoundInjectorFactory extends ejz {

}

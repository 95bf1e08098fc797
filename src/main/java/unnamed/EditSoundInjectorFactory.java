package unnamed;

/**
 * Empty interface; all of its methods are inherited from dagger.android.AndroidInjector.Factory.
 */
public interface EditSoundInjectorFactory extends dagger.android.AndroidInjector.Factory {

}

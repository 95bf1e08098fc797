package unnamed;

/**
 * Declares no members; its whole contract comes from dagger.android.AndroidInjector.Factory.
 */
public interface EditSoundFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory
{
}

package unnamed;

/**
 * Declares no members; its whole contract comes from AndroidInjector.Factory.
 */
public interface SettingsPresenter extends dagger.android.AndroidInjector.Factory
{
}

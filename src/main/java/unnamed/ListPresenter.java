package unnamed;

/**
 * Has no members; it only narrows AndroidInjector.Factory to a distinct list type.
 */
public interface ListPresenter extends dagger.android.AndroidInjector.Factory
{
}

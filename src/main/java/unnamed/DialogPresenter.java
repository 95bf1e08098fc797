package unnamed;

import dagger.android.AndroidInjector;

/**
 * Has no members; it only narrows AndroidInjector.Factory to a distinct dialog type.
 */
public interface DialogPresenter extends AndroidInjector.Factory
{
}

/*
 * Ties the view-bound presenter base to the ScreenPresenter type, so fragment presenters can be
 * passed where a ScreenPresenter is expected.
 */
package unnamed;

/**
 * Forwards the view to BasePresenterImpl and adds no methods to ScreenPresenter.
 */
public abstract class FragmentPresenter<T extends BaseView> extends BasePresenterImpl<T> implements ScreenPresenter
{

    protected FragmentPresenter(T view)
    {
        super(view);
    }

}

package unnamed;

/**
 * Forwards the view to BasePresenterImpl and adds no methods to ActivityView.
 */
public abstract class BasePresenter2<T extends BaseView> extends BasePresenterImpl<T> implements ActivityView
{

    protected BasePresenter2(T view)
    {
        super(view);
    }

}

package unnamed;

/**
 * Forwards the view to BasePresenterImpl and adds no methods to ActivityView.
 */
public abstract class FragmentPresenter<T extends BaseView> extends BasePresenterImpl<T> implements ActivityView
{

    protected FragmentPresenter(T view)
    {
        super(view);
    }

}

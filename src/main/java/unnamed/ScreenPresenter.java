package unnamed;

/**
 * Declares no members; it serves as the bound for ViewPresenter's T.
 */
public interface ScreenPresenter extends BasePresenterApi
{
}

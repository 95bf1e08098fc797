package unnamed;

/**
 * Declares no members; it serves as the bound for ScreenFragment's T.
 */
public interface ScreenPresenter extends BasePresenterApi
{
}

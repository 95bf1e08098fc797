package unnamed;

/**
 * Adds nothing to BaseView; it serves as the view bound of BasePresenter2.
 */
public interface PresenterContract extends BaseView
{

}

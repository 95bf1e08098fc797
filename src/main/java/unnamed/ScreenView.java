package unnamed;

/**
 * Adds nothing to BaseView; it serves as the view bound of FragmentPresenter.
 */
public interface ScreenView extends BaseView
{

}

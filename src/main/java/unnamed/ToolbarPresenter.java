package unnamed;

/**
 * Empty interface; all of its methods are inherited from AndroidInjector.Factory.
 */
public interface ToolbarPresenter extends dagger.android.AndroidInjector.Factory {

}

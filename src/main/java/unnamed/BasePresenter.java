/*
 * Holds the activity a presenter works for; BaseActivity.onCreate reads its fragmentManager
 * through view.
 */
package unnamed;

public abstract class BasePresenter {
    public final BaseActivity view;

    protected BasePresenter(BaseActivity view) {
        this.view = view;
    }
}

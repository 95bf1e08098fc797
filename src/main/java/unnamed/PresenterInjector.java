/*
 * Static setter that stores a presenter in BaseActivity's protected field, where onCreate may
 * reach the fragment manager through presenter.view.
 */
package unnamed;

public final class PresenterInjector<T extends BaseMvpFragment, N extends BasePresenter> {

    public static <T extends BaseMvpFragment, N extends BasePresenter> void injectPresenter(
            BaseActivity<T, N> instance,
            N presenter
    ) {
        instance.presenter = presenter;
    }
}

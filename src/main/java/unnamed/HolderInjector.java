package unnamed;

/**
 * Injects the view holder instance of {@linkplain R} into a {@linkplain BaseMvpActivity}.
 */
public final class HolderInjector<T extends BaseMvpFragment, N extends BasePresenter, R extends TextViewHolder> {

    /**
     * Uses to inject {@code holder} instance into {@linkplain BaseMvpActivity#holder}
     *
     * @param instance {@linkplain BaseMvpActivity} instance that will receive injection.
     * @param holder   {@linkplain TextViewHolder} instance that will be injected into {@code instance}
     * @param <T>      {@linkplain BaseMvpFragment} type returned by {@linkplain BaseMvpActivity#currentFragment()}
     * @param <N>      {@linkplain BasePresenter} type of {@linkplain BaseMvpActivity#presenter}
     * @param <R>      {@linkplain TextViewHolder} type
     */
    public static <T extends BaseMvpFragment, N extends BasePresenter, R extends TextViewHolder> void injectHolder(
            BaseMvpActivity<T, N, R> instance,
            R holder
    ) {
        // Runs during onCreate injection, before initView inflates the holder. A holder left null
        // makes initView throw, because inflateView is called on it directly.
        instance.holder = holder;
    }
}

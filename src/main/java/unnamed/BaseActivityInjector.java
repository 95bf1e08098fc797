package unnamed;

public final class BaseActivityInjector<F extends ViewPresenter, N extends BasePresenter, TW extends ToolbarViewHolder>
{
    /**
     * Static setters for BaseActivity2's protected fields; neither checks for null.
     */
    public static <F extends ViewPresenter, N extends BasePresenter, TW extends ToolbarViewHolder> void injectHolder(BaseActivity2<F, N, TW> target, ActivityHolder holder) {
        target.holder2 = holder;
    }

    public static <F extends ViewPresenter, N extends BasePresenter, TW extends ToolbarViewHolder> void injectSettings(BaseActivity2<F, N, TW> target, AppSettings settings) {
        target.settings = settings;
    }

}

/*
 * Assigns an ActivityHolder and AppSettings into a LocalizedMvpActivity's protected fields from
 * outside that class. The class-level type parameters repeat the bounds that each static method
 * declares for itself.
 */
package unnamed;

public final class BaseActivityInjector<F extends ScreenFragment, N extends BasePresenter, TW extends ToolbarViewHolder>
{
    /**
     * Static setters for LocalizedMvpActivity's protected fields; neither checks for null.
     */
    public static <F extends ScreenFragment, N extends BasePresenter, TW extends ToolbarViewHolder> void injectHolder(LocalizedMvpActivity<F, N, TW> target, ActivityHolder holder) {
        target.activityHolder = holder;
    }

    public static <F extends ScreenFragment, N extends BasePresenter, TW extends ToolbarViewHolder> void injectSettings(LocalizedMvpActivity<F, N, TW> target, AppSettings settings) {
        target.settings = settings;
    }

}

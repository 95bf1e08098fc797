/*
 * Adds a toolbar to BaseActivity: an injected view holder is inflated into the layout's toolbar
 * container during view setup and is exposed through getHolder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * @param <R> the view holder type of the activity
 */
public abstract class BaseMvpActivity<T extends BaseMvpFragment, N extends BasePresenter, R extends TextViewHolder>
        extends BaseActivity<T, N> implements HolderProvider<R> {

    protected R holder;

    private ViewGroup container;

    /**
     * Runs from BaseActivity.onCreate after injection and setContentView, so holder is already set
     * and toolbar_container exists; being final, subclasses cannot skip it.
     */
    @Override
    protected final void initView() {
        this.container = findViewById(unnamed.R.id.toolbar_container);

        // inflating view in viewHolder
        holder.inflateView();

        View rootView = holder.rootView;
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final R getHolder() {
        return holder;
    }
}

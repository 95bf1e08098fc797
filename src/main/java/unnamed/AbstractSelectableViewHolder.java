/*
 * Applies an AbstractSelectableItem's flags to its row. Views returned by getSelectableViews are
 * set to alpha 0.5 when the item is not selectable. The row is enabled only while the item is
 * selectable, and it gets the theme's selectable background only when the item is enabled.
 * Subclasses look up their views in initViews, which the constructor calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public abstract class AbstractSelectableViewHolder<T extends AbstractSelectableItem> extends BaseItemViewHolder<T> {
    protected Context context;
    protected View itemView;

    public AbstractSelectableViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
        // initViews runs inside the superclass constructor, before subclass field initializers.
        // Any subclass field it assigns must therefore have no initializer, or the initializer
        // would overwrite the value afterwards.
        this.initViews(itemView);
    }

    @Override
    public void bind(final T t, final List<Object> list) {
        // Dim the item's views when it cannot be selected.
        final List<View> selectableViews = this.getSelectableViews();
        if (selectableViews != null && !selectableViews.isEmpty()) {
            for (int size = selectableViews.size(), i = 0; i < size; ++i) {
                selectableViews.get(i).setAlpha(t.selectable ? 1.0f : 0.5f);
            }
        }
        this.itemView.setEnabled(t.selectable);
        // Items that are not enabled, and devices below API 21, get no background at all.
        if (!t.enabled || Build.VERSION.SDK_INT < 21) {
            this.itemView.setBackground(null);
            return;
        }
        final TypedValue typedValue = new TypedValue();
        this.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        this.itemView.setBackgroundResource(typedValue.resourceId);
    }

    protected abstract void initViews(final View view);

    protected abstract List<View> getSelectableViews();
}

/*
 * Adapts FastAdapter's AbstractItem to this app's holders: getViewHolder delegates to
 * createViewHolder, and binding and unbinding are forwarded to the holder after FastAdapter's own
 * handling.
 */
package unnamed;

import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A FastAdapter list item whose holder is made by createViewHolder and shows the item in bind.
 */
public abstract class BaseListItem<Item extends BaseListItem<Item, VH>, VH extends RecyclerViewHolder> extends AbstractItem<Item, VH> {

    public abstract VH createViewHolder(View view);

    @Override
    public VH getViewHolder(View view) {
        return createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(VH holder, List<Object> payloads) {
        // VH must in fact be a BaseItemViewHolder; otherwise the cast below throws
        // ClassCastException.
        super.bindView(holder, payloads);
        ((BaseItemViewHolder<Object>) (Object) holder).bind(this, payloads);
    }

    @Override
    public void unbindView(VH holder) {
        super.unbindView(holder);
        ((BaseItemViewHolder<?>) (Object) holder).unbind();
    }

    /**
     * withId and getId are other names for FastAdapter's identifier.
     */
    public Item withId(long id) {
        return withIdentifier(id);
    }

    public long getId() {
        return getIdentifier();
    }
}

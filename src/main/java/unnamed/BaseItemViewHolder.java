/*
 * Abstract row holder whose bind and unbind BaseListItem calls from bindView and unbindView,
 * passing the item and payloads.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * A row holder that shows one item; BaseListItem binds and unbinds it.
 */
public abstract class BaseItemViewHolder<T> extends RecyclerViewHolder {
    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, List<Object> payloads);

    public abstract void unbind();
}

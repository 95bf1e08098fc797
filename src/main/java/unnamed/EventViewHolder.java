/*
 * Shows a DateItem's title and formatted time in two text views looked up by numeric resource id,
 * casting the bound item to DateItem. An icon view is also looked up and exposed publicly but is
 * not set here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class EventViewHolder extends AbstractSelectableViewHolder {
    public ImageView icon;
    private TextView subtitleView;
    private TextView titleView;

    public EventViewHolder(final View view) {
        super(view);
    }

    @Override
    public void bind(final AbstractSelectableItem item, final List list) {
        this.bindDate((DateItem) item, list);
    }

    private void bindDate(final DateItem dateItem, final List<Object> list) {
        super.bind(dateItem, list);
        this.setTitle(dateItem.title);
        this.setSubtitle(dateItem.timeText);
    }

    private void setSubtitle(final String text) {
        this.subtitleView.setText(text);
    }

    private void setTitle(final String text) {
        this.titleView.setText(text);
    }

    @Override
    public void initViews(final View view) {
        this.titleView = view.findViewById(2131231064);
        this.subtitleView = view.findViewById(2131231060);
        this.icon = view.findViewById(2131231061);
    }

    @Override
    public void unbind() {
        this.setTitle("");
        this.setSubtitle("");
    }

    @Override
    public List<View> getSelectableViews() {
        // Returning null makes the base bind skip the dimming step. Only the row's enabled state
        // and background then reflect the item's flags.
        return null;
    }
}

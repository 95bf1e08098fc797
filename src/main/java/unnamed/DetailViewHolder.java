/*
 * Shows a TextItem's title, caption and optional subtitle, hiding the subtitle row when it is null
 * or empty. The base class dims all three text views when the item is not selectable. bind casts
 * its item to TextItem, so this holder works only with items that create it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class DetailViewHolder extends AbstractSelectableViewHolder {
    private TextView captionView;
    private TextView subtitleView;
    private TextView titleView;

    public DetailViewHolder(final View view) {
        super(view);
    }

    @Override
    public void bind(final AbstractSelectableItem item, final List list) {
        this.bindText((TextItem) item, list);
    }

    private void bindText(final TextItem textItem, final List<Object> list) {
        // The base bind runs first so that alpha, enabled state and background are set before the
        // text.
        super.bind(textItem, list);
        this.titleView.setText(textItem.title);
        this.captionView.setText(textItem.caption);
        if (TextUtils.isEmpty(textItem.subtitle)) {
            this.subtitleView.setText((CharSequence)null);
            this.subtitleView.setVisibility(View.GONE);
            return;
        }
        this.subtitleView.setText(textItem.subtitle);
        this.subtitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews(final View view) {
        this.titleView = view.findViewById(R.id.text_item_title);
        this.subtitleView = view.findViewById(R.id.text_item_subtitle);
        this.captionView = view.findViewById(R.id.text_item_caption);
    }

    @Override
    public List<View> getSelectableViews() {
        final List<View> list = new ArrayList<>();
        list.add(this.titleView);
        list.add(this.subtitleView);
        list.add(this.captionView);
        return list;
    }

    @Override
    public void unbind() {
        // Only the text is cleared; the subtitle's visibility stays as the last bind left it.
        this.titleView.setText((CharSequence)null);
        this.subtitleView.setText((CharSequence)null);
        this.captionView.setText((CharSequence)null);
    }
}

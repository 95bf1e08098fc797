/*
 * Holder that binds a title TextView, found by titleId, inside its inflated view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public abstract class TextViewHolder extends ViewHolder {
    private TextView titleView;

    public TextViewHolder(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    protected void bindView(View view) {
        this.titleView = view.findViewById(titleId());
    }

    /**
     * Works only after inflateView has run bindView; a titleId missing from the layout leaves
     * titleView null and this throws.
     */
    public final void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    protected abstract int titleId();
}

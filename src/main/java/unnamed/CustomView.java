/*
 * A plain ImageView subclass with only the two-argument constructor. It can be inflated from
 * layout XML but cannot be built in code from a context alone.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the marker views: an ImageView showing its src drawable.
 */
public class CustomView extends ImageView {

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A ViewTarget that can be given a null view; it then reports no point.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

/** The view a tip points at. A missing view (null) gives no point, so the tip shows without a highlight. */
public class TipTarget extends ViewTarget {
    private final View view;

    public TipTarget(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public Point getPoint() {
        // A null view gives null here, so the superclass is never asked for the position of a
        // missing view.
        return view == null ? null : super.getPoint();
    }
}

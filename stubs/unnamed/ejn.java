package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerview-flexibledivider's divider builder (not served), under the minified
 * name the code uses. h: also draw a divider below the last row.
 */
public class ejn {
    public boolean h;
    final Paint paint = new Paint();

    ejn(Context context) {
        paint.setColor(0x1F000000);
        paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    /** A decoration drawing a horizontal line under each row. */
    public RecyclerView.ItemDecoration b() {
        final boolean showLast = h;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                int count = parent.getChildCount();
                int last = (parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount()) - 1;
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);
                    if (!showLast && parent.getChildAdapterPosition(child) == last) {
                        continue;
                    }
                    float y = child.getBottom() + child.getTranslationY();
                    canvas.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, paint);
                }
            }
        };
    }
}

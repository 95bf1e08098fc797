/*
 * Draws one fixed translucent black line, at least 1 px thick, under each row; the library's
 * builder instead sets colour, size and margins by calls, showLastDivider among them.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerview-flexibledivider (not served): only its divider builder, with the
 * members the code uses.
 */
public abstract class FlexibleDividerDecoration {
    private FlexibleDividerDecoration() {
    }

    /**
     * The divider builder. showLastDivider: also draw a divider below the last row.
     */
    public static class Builder {
        public boolean showLastDivider;
        final Paint paint = new Paint();

        Builder(Context context) {
            paint.setColor(0x1F000000);
            paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        }

        /** A decoration drawing a horizontal line under each row. */
        public RecyclerView.ItemDecoration build() {
            final boolean showLast = showLastDivider;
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
}

/*
 * Unlike the library's HListView, an AdapterView that makes views only for the rows on screen and
 * recycles them, this class is a HorizontalScrollView holding one LinearLayout with a view for
 * every adapter row, so a long strip keeps all its rows alive at once.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import unnamed.TrackDragListener;
import unnamed.TrackDropListener;
import unnamed.TrackRemoveListener;

/**
 * Stand-in for it.sephiroth's HListView (not served) with the drag-and-drop the block strip uses.
 * It lays the adapter's rows out side by side in a horizontal scroller and rebuilds them at the next
 * layout after the data changes. A long press on a row followed by a horizontal drag moves it: the
 * drag listener hears the start and the stop, the drop listener gets (from, to). A long press let
 * go without dragging opens the row's context menu, whose info is an AdapterContextMenuInfo holding the position.
 * smoothScrollByDistance(distance, ms) scrolls by distance, invalidateViews() rebuilds the rows.
 */
public class HListView extends HorizontalScrollView {
    private final LinearLayout rows;
    private ListAdapter adapter;
    private TrackDropListener dropListener;
    private TrackRemoveListener removeListener;
    private TrackDragListener dragListener;
    private boolean dataChanged;
    private int pressed = -1;
    private int armed = -1;
    private boolean dragging;
    private float downX;
    private float lastX;
    private AdapterView.AdapterContextMenuInfo menuInfo;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateViews();
        }

        @Override
        public void onInvalidated() {
            invalidateViews();
        }
    };
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            armed = pressed;
            downX = lastX;
            MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            HListView.super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.HORIZONTAL);
        addView(rows, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = listAdapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        invalidateViews();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setDropListener(TrackDropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(TrackRemoveListener listener) {
        removeListener = listener;
    }

    public void setDragListener(TrackDragListener listener) {
        dragListener = listener;
    }

    /**
     * HListView's smoothScrollBy(distance, duration), under another name because
     * HorizontalScrollView's final smoothScrollBy(dx, dy) has the same signature: scrolls the strip by
     * distance pixels.
     */
    public void smoothScrollByDistance(int distance, int duration) {
        // The duration argument is ignored: HorizontalScrollView's smoothScrollBy animates over
        // its own fixed length, while the library's smoothScrollBy(distance, duration) takes
        // duration milliseconds.
        smoothScrollBy(distance, 0);
    }

    /** The rows are rebuilt from the adapter at the next layout. */
    public void invalidateViews() {
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                View old = i < rows.getChildCount() ? rows.getChildAt(i) : null;
                View row = adapter.getView(i, old, rows);
                if (row != old) {
                    if (old != null) rows.removeViewAt(i);
                    rows.addView(row, i);
                }
            }
            while (rows.getChildCount() > count) rows.removeViewAt(count);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int rowAt(float x) {
        x -= rows.getLeft();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (x >= row.getLeft() && x < row.getRight()) return i;
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX() + getScrollX();
        lastX = x;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                armed = -1;
                dragging = false;
                downX = x;
                pressed = rowAt(x);
                if (pressed >= 0) postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                boolean moved = Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (armed < 0) {
                    if (moved) removeCallbacks(longPress);
                    break;
                }
                if (moved && !dragging) {
                    dragging = true;
                    if (dragListener != null) dragListener.onStartDrag(rows.getChildAt(armed));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (armed < 0) break;
                int from = armed;
                armed = -1;
                View row = rows.getChildAt(from);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging) {
                    dragging = false;
                    int to = rowAt(x);
                    if (to < 0) to = x < rows.getLeft() ? 0 : rows.getChildCount() - 1;
                    if (dragListener != null) dragListener.onStopDrag(row);
                    if (up && to != from && dropListener != null) dropListener.moveTrack(from, to);
                } else if (up) {
                    menuInfo = new AdapterView.AdapterContextMenuInfo(row, from, adapter.getItemId(from));
                    // The menu opens only when the finger lifts after the long press; the library
                    // list opens it as soon as the long-press timeout fires.
                    showContextMenu();
                }
                return true;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected android.view.ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }
}

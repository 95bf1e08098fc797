/*
 * Turns a focusable view into a draggable marker that reports its touches and its focus to a
 * MarkerListener. Touch down reports the raw screen x, moves report this view with the raw x, and
 * release reports this view. Every event returns true, so the rest of a gesture keeps coming to
 * this view.
 */
package com.privotro.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.CustomView;
import unnamed.MarkerListener;

public class MarkerView extends CustomView {

    /**
     * Must be set before the first touch, since onTouchEvent calls it without a check;
     * onFocusChanged skips its callback while it is null.
     */
    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so a second finger's down and up carry a pointer index and
        // match no case.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Focus is requested before onMarkerTouched, so a newly focused marker reports
                // onMarkerFocused first.
                requestFocus();
                listener.onMarkerTouched(event.getRawX());
                break;

            case MotionEvent.ACTION_MOVE:
                listener.onMarkerMoved(this, event.getRawX());
                break;

            case MotionEvent.ACTION_UP:
                listener.onMarkerReleased(this);
                break;
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if(gainFocus && listener != null)
            listener.onMarkerFocused(this);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

}

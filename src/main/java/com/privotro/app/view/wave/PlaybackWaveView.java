/*
 * Extends the waveform view with a selectable time range, a playback cursor, a time ruler and zoom
 * handling, and sends gestures and range changes to a PlaybackController listener. Touches go
 * first to a pinch detector that turns span changes into zoom steps, then to a fling detector, and
 * otherwise to down, move and up callbacks. Apart from the reset in init, applyRange is the only
 * method here that writes minValue and maxValue; it reports start, end and length, then
 * updateBounds turns them into pixels and places the markers. animateZoom moves zoom2 over 200 ms,
 * and scrollTo is refused while it runs.
 */
package com.privotro.app.view.wave;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.text.DecimalFormat;

import unnamed.PlaybackController;
import unnamed.R;
import unnamed.ResourceIds;
import unnamed.WaveformView;

/**
 * Draws a selected range over the waveform. minValue and maxValue hold the range in milliseconds,
 * snapped to multiples of 10. leftBound and rightBound are derived from them by millisToPixels and
 * are compared with absolute x (scrollX plus view x) when drawing.
 */
public class PlaybackWaveView extends WaveformView<PlaybackController> {

    /**
     * Set true in onScaleBegin and false in onScaleEnd, so it marks a pinch in progress.
     */
    public boolean isScaling = false;
    /**
     * Pixels per frame returned by getPixelsPerFrame; it starts at 1, takes the fit zoom once, and
     * afterwards changes here only in onZoomUpdate.
     */
    public float zoom2 = 1f;
    /**
     * Copied from zoom2 when the fit zoom is first taken and when a zoom animation ends, so it
     * lags zoom2 while an animation runs.
     */
    public float committedZoom = zoom2;

    /**
     * All four range fields hold -1 until init sets them to 0.
     */
    public int minValue = -1;
    public int maxValue = -1;
    public int leftBound = -1;
    public int rightBound = -1;
    /**
     * Absolute pixel column where drawTick adds the cursor line; init sets it to -1.
     */
    public int cursorPosition = -1;

    /**
     * Becomes true the first time getFitZoom returns nonzero, after which getPixelsPerFrame stops
     * asking it.
     */
    private boolean zoomInitialized = false;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private Paint selectionPaint, gridPaint2, cursorPaint;
    private Paint textPaint;

    // Set in readAttributes, which runs inside the super constructor before field initializers.
    private int colorPrimary, colorGrid, colorCursor, colorText;

    private static DecimalFormat format = new DecimalFormat("0.00");

    public PlaybackWaveView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init reads these colours, so they must be set by the time it runs. Each colour keeps its
     * default (green selection, black grid, red cursor, black text) unless its attribute names a
     * resource, with -1 standing for an absent one.
     */
    @Override
    public final void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        colorPrimary = Color.GREEN;
        colorGrid = Color.BLACK;
        colorCursor = Color.RED;
        colorText = Color.BLACK;
        // With no attributes the defaults stand and no TypedArray is obtained.
        if(attrs == null) return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.playbackWaveAttrs);
        int scheme1 = ta.getResourceId(R.styleable.PlaybackWaveView_pw3SelectionColor, -1);
        int scheme2 = ta.getResourceId(R.styleable.PlaybackWaveView_pw0GridColor, -1);
        int scheme4 = ta.getResourceId(R.styleable.PlaybackWaveView_pw2CursorColor, -1);
        int scheme5 = ta.getResourceId(R.styleable.PlaybackWaveView_pw4TextColor, -1);

        Resources res = getResources();
        if(scheme1 != -1) this.colorPrimary = res.getColor(scheme1);
        if(scheme2 != -1) this.colorGrid = res.getColor(scheme2);
        if(scheme4 != -1) {
            this.colorCursor = res.getColor(scheme4);
        }
        if(scheme5 != -1) this.colorText = res.getColor(scheme5);
        // Recycling comes after the last read, as a recycled TypedArray must not be used again.
        ta.recycle();

    }

    /**
     * Builds the paints from the colours of readAttributes and sets up both gesture detectors. The
     * grid paint dashes 3 pixels on and 2 off, and the text size of 12 is replaced once setDensity
     * runs.
     */
    @Override
    public final void init(final Context context) {
        selectionPaint = new Paint();
        selectionPaint.setAntiAlias(false);
        selectionPaint.setColor(colorPrimary);

        gridPaint2 = new Paint();
        gridPaint2.setAntiAlias(true);
        gridPaint2.setStrokeWidth(1.5f);
        gridPaint2.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        gridPaint2.setColor(colorGrid);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(false);
        cursorPaint.setColor(colorCursor);

        textPaint = new Paint();
        textPaint.setTextSize(12);
        textPaint.setAntiAlias(true);
        textPaint.setColor(colorText);

        // Only onFling is overridden, and the other callbacks return false, so this detector
        // consumes an event only when it ends in a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The horizontal fling velocity, in pixels per second, is passed on.
                listener.onFling(velocityX);
                return true;
            }
        });

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                listener.onScaleBeginOrEnd();
                // Only the horizontal span is tracked, so a vertical pinch never zooms; this is
                // the reference span for the steps in onScale.
                pinchSpan = Math.abs(detector.getCurrentSpanX());
                isScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float span = Math.abs(detector.getCurrentSpanX());
                // Each widening of the span by more than 40 * density pixels triggers one onZoomIn,
                // and each narrowing triggers one onZoomOut. Resetting pinchSpan lets the steps
                // repeat. At density 1, a span going 100, 145, 190 zooms in twice.
                if(span - pinchSpan > 40 * density) {
                    listener.onZoomIn();
                    pinchSpan = span;
                }
                else if(span - pinchSpan < -40 * density) {
                    listener.onZoomOut();
                    pinchSpan = span;
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                // In both calls to onScaleBeginOrEnd isScaling reads false: onScaleBegin sets it
                // after the call and this method clears it before.
                isScaling = false;
                listener.onScaleBeginOrEnd();
            }

        });

        cursorPosition = -1;
        minValue = 0;
        maxValue = 0;
        leftBound = 0;
        rightBound = 0;
    }

    /**
     * The scale detector sees every event. When the fling detector reports a fling on the finger's
     * up event, the event stops there and onTouchUp is not called. Moves during a pinch still
     * reach onTouchMove.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if(gestureDetector.onTouchEvent(event)) return true;

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onTouchDown(event.getX());
                break;

            case MotionEvent.ACTION_UP:
                listener.onTouchUp();
                break;

            case MotionEvent.ACTION_MOVE:
                listener.onTouchMove(event.getX());
                break;
        }
        return true;
    }

    /**
     * Draws dashed lines at both selection edges and a minutes:seconds label wherever a column
     * crosses a multiple of the label step. width2 limits labels to columns that still have data,
     * capped at the view width.
     */
    @Override
    public final void drawOverlay(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        int scrollX = this.scrollX;
        int width2 = getPixelWidth() - scrollX;
        if (width2 > width) width2 = width;

        // interval is the time one pixel covers, which the labels read as seconds, and offset is
        // the time at the left edge.
        double interval = pixelsToTime(1);
        double offset = scrollX * interval;

        final double secStep = 5;
        double nextSec = 1;
        int lastTick;
        // The step is 1 or the smallest multiple of 5 that puts labels at least 50 pixels apart.
        // At 0.05 per pixel, 1 gives 20 pixels, so it becomes 5, giving 100 pixels; at 0.01 per
        // pixel, 1 already gives 100 and stays.
        for(int step = 1; nextSec / interval < 50; step++) nextSec = step * secStep;
        // Starting from the step index at the left edge means column 0 gets a label only if a step
        // boundary falls inside it.
        lastTick = (int) (offset / nextSec);

        // The bounds are absolute, so scrollX is subtracted to get view x.
        drawVerticalLine(canvas, leftBound - scrollX + 0.5f, 0, height, gridPaint2);
        drawVerticalLine(canvas, rightBound - scrollX + 0.5f, 0, height, gridPaint2);

        double total = offset;
        // total is the time at the right edge of column x; when its step index changes, a label is
        // centred at x + 1. With a step of 5 and total just past 75, currentSec is 75 and the
        // label reads 1:15.
        for(int x = 0; x < width2; x++) {
            total += interval;

            int currentSec = (int) total;
            int tick = (int) (total / nextSec);
            if(tick != lastTick) {
                lastTick = tick;

                final String min = "" + currentSec / 60;
                final String sec0 = "" + currentSec % 60;
                // Seconds are padded to two digits, so 65 reads 1:05.
                final String sec = currentSec % 60 < 10 ? "0" + sec0 : sec0;
                final String label =  min + ":" + sec;

                final double halfLabelWidth = textPaint.measureText(label) * 0.5;
                // The label is centred on the column, and its baseline of 12 * density matches the
                // text size set in setDensity.
                canvas.drawText(label, (x + 1) - (float) halfLabelWidth, (int) (12 * density), textPaint);
            }
        }
    }

    @Override
    public final void setDensity(float density) {
        // The size is truncated to whole pixels: density 1.5 gives 18.
        textPaint.setTextSize((int) (12 * density));
        super.setDensity(density);
    }

    /**
     * A fit zoom of 0 leaves zoom2 as it is, and the next call tries again; once a nonzero one is
     * taken it is not re-read, so later data loads keep the current zoom.
     */
    @Override
    public final float getPixelsPerFrame() {
        if(!zoomInitialized) {
            final float fitZoom = getFitZoom();
            if(fitZoom != 0) {
                zoomInitialized = true;
                this.zoom2 = fitZoom;
                committedZoom = zoom2;
            }
        }
        return zoom2;
    }

    /**
     * Selects from pixel 0 to getMaxPosition and scrolls to 0; on the first load after init,
     * leftBound is 0, so the 0 is read as that edge and reuses minValue.
     */
    @Override
    public final void onDataLoaded() {
        applyRange(0, getMaxPosition(), 0, true);
    }

    /**
     * The cursor line runs from the top down to y0, only in the column whose absolute x equals
     * cursorPosition.
     */
    @Override
    public final void drawTick(Canvas canvas, float x, int y0, int y1, Paint paint) {
        super.drawTick(canvas, x, y0, y1, paint);
        if((int) x + scrollX == cursorPosition) {
            drawVerticalLine(canvas, (int) x, 0, y0, cursorPaint);
        }
    }

    /**
     * Value lines are drawn only outside the half-open range from leftBound to rightBound;
     * getPaintFor applies the opposite test with the same bounds.
     */
    @Override
    public final void drawValueLine(Canvas canvas, float x, int minY, int maxY) {
        final float absX = scrollX + x;
        if(absX < leftBound || absX >= rightBound)
            super.drawValueLine(canvas, x, minY, maxY);
    }

    @Override
    public final Paint getPaintFor(float x, double y) {
        final float absX = scrollX + x;
        return absX >= leftBound && absX < rightBound ? selectionPaint : super.getPaintFor(x, y);
    }

    @Override
    public final float getThreshold() {
        return super.getThreshold();
    }

    /**
     * Scrolling is refused while zoomAnimator is set, from animateZoom until the end listener
     * clears it, and false reports that nothing moved.
     */
    @Override
    public final boolean scrollTo(int x) {
        if(zoomAnimator != null) {
            return false;
        }
        return super.scrollTo(x);
    }

    /**
     * A successful scroll forces both marker callbacks, as they receive scrollX and the markers'
     * screen positions shift even when the bounds stay the same.
     */
    @Override
    public final boolean updateScroll(int dx) {
        final boolean ret = super.updateScroll(dx);
        if(ret) updateBounds(true);
        return ret;
    }

    public final boolean setSelectionStart(final int position) {
        // Moves only the left edge: applyRange keeps the value behind rightBound.
        return applyRange(position, rightBound, scrollX, true);
    }

    public final boolean setSelectionEnd(int next) {
        // Moves the right edge, clamped to [leftBound, getMaxPosition()]. A value below leftBound
        // collapses the range to empty.
        if(next == leftBound) return false;
        if(next <= leftBound) next = leftBound;
        // getMaxPosition caps the edge, so a value past it ends the range at the last position.
        if(next > getMaxPosition()) next = getMaxPosition();
        return applyRange(leftBound, next, scrollX, true);
    }

    public final boolean applyRange(int value1, int value2, int scrollTo, boolean fromPixels) {
        // With fromPixels false, the current minValue and maxValue are reused, so only the scroll
        // and the derived bounds are refreshed. A value equal to leftBound or rightBound stands for
        // that edge and reuses its minValue or maxValue, so an edge left as it is does not drift.
        int left = !fromPixels || value1 == leftBound ? minValue : value1 == rightBound ? maxValue : pixelsToMillis(value1);
        int right = !fromPixels || value2 == rightBound ? maxValue : value2 == leftBound ? minValue : pixelsToMillis(value2);
        // Each end is cut down to a multiple of 10 ms by integer division, so 1237 becomes 1230.
        if (left % 10 != 0) left = (left / 10) * 10;
        if (right % 10 != 0) right = (right / 10) * 10;
        // Snapping can leave left above right; the range then collapses onto right, so 1245 and
        // 1238 both end as 1230.
        if (left > right) left = right;

        boolean boundChanged = false;
        if(minValue != left) {
            this.minValue = left;
            // Listener values are milliseconds / 1000. A range of 40 to 1230 sends 0.04, 1.23 and a
            // width of 1.19.
            listener.showStartTime(minValue / 1000f);
            boundChanged = true;
        }
        if(maxValue != right) {
            this.maxValue = right;
            listener.showEndTime(maxValue / 1000f);
            boundChanged = true;
        }
        // The length is sent once per call, after both ends are final, and only when one of them
        // changed.
        if(boundChanged)
            listener.showLength((maxValue - minValue) / 1000f);

        // With force false, a marker is placed only for an edge whose pixel position differs.
        updateBounds(false);
        // scrollTo is the left operand, so the scroll is tried even when the range changed; the
        // result is true if either one moved.
        return scrollTo(scrollTo) || boundChanged;
    }

    public final boolean isAnimating() {
        return zoomAnimator != null;
    }

    /**
     * Non-null from animateZoom until its end listener runs; isAnimating and scrollTo both test
     * it.
     */
    ValueAnimator zoomAnimator;
    /**
     * Starts a 200 ms animation of zoom2 to newZoom. A running animation is stopped first, and the
     * new one starts from whatever zoom2 the old one had reached.
     */
    public final void animateZoom(float newZoom) {
        if(zoomAnimator != null) {
            if(zoomAnimator.isRunning()) {
                // Listeners are removed first, so end(), which jumps to the final value, neither
                // updates zoom2 nor calls onZoomAnimationEnd for the superseded animation.
                zoomAnimator.removeAllUpdateListeners();
                zoomAnimator.removeAllListeners();
                zoomAnimator.pause();
                zoomAnimator.end();
            }
            zoomAnimator = null;
        }

        final PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("PROPERTY_ZOOM", zoom2, newZoom);
        // Fixed at the start, it chooses the scroll formula in onZoomUpdate for every frame.
        final boolean zoomingIn = newZoom > zoom2;

        zoomAnimator = new ValueAnimator();
        zoomAnimator.setValues(holder);
        getMeasuredWidth();
        zoomAnimator.setDuration(200);
        zoomAnimator.addUpdateListener(animation -> PlaybackWaveView.this.onZoomUpdate(zoomingIn, animation));
        // onZoomAnimationEnd runs while zoomAnimator is still set, so during it isAnimating is
        // true and scrollTo is refused; afterwards the final zoom is committed and the bounds
        // refreshed.
        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                listener.onZoomAnimationEnd();
                zoomAnimator = null;
                committedZoom = zoom2;
                updateBounds(false);
            }
        });
        zoomAnimator.start();
    }

    /**
     * Applies one animation frame. The zoom is rounded to three decimals, so 1.23456 becomes
     * 1.235, and a frame whose rounded zoom equals zoom2 changes nothing. widthRatio compares
     * toPixelX at the old zoom with toPixelX at the new one.
     */
    private void onZoomUpdate(boolean zoomingIn, ValueAnimator animation) {
        float tempZoom = (Float) animation.getAnimatedValue("PROPERTY_ZOOM");
        tempZoom = Math.round(1000f * tempZoom) / 1000f;
        if(zoom2 != tempZoom) {
            float widthRatio = (float) toPixelX(zoom2) / toPixelX(tempZoom);
            zoom2 = tempZoom;
            // Bounds are recomputed before scrolling, and the scroll through the overridden
            // updateScroll places both markers again if it moves.
            updateBounds(false);
            // keep the view centre fixed while zooming
            if(zoomingIn) {
                widthRatio = 1 / widthRatio;
                updateScroll((int) ((scrollX + (int) (getMeasuredWidth() / 2 / widthRatio)) * widthRatio) - (int) (getMeasuredWidth() / 2 / widthRatio));
            } else {
                updateScroll((int) ((int) (scrollX + getMeasuredWidth() / 2 / widthRatio) / widthRatio) - (int) (getMeasuredWidth() / 2 / widthRatio));
            }
            invalidate();
        }
    }

    /**
     * Converts minValue and maxValue to absolute pixels and tells the listener, with scrollX,
     * where each marker goes; force sends both even when unchanged.
     */
    private void updateBounds(boolean force) {
        int left = millisToPixels(minValue);
        int right = millisToPixels(maxValue);

        if(force || left != leftBound) {
            leftBound = left;
            listener.placeStartMarker(scrollX, leftBound);
        }

        if(force || right != rightBound) {
            rightBound = right;
            listener.placeEndMarker(scrollX, rightBound);
        }
    }
}

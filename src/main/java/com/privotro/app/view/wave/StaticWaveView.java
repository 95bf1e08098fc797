/*
 * Shows a waveform scaled to fit its data, with no overlay and no gesture setup; onDataLoaded
 * clears the cached zoom and recomputes it at once.
 */
package com.privotro.app.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import unnamed.OnFrameDrawnListener;
import unnamed.WaveformView;

public class StaticWaveView extends WaveformView<OnFrameDrawnListener> {

    /**
     * 0 means not yet computed; while getFitZoom returns 0, each call asks it again.
     */
    private float cachedValue = 0;

    public StaticWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void onDataLoaded() {
        cachedValue = 0;
        getPixelsPerFrame();
    }

    @Override
    public final float getPixelsPerFrame() {
        if(cachedValue == 0) {
            cachedValue = getFitZoom();
        }
        return cachedValue;
    }

    @Override
    public final void drawOverlay(Canvas canvas) {

    }

}

/*
 * The library's banner fetches and shows ads; every ad call here does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view (not served): an empty view. No ad network is
 * reached, so no ad is ever loaded or drawn.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

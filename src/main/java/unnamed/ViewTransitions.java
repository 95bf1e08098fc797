/*
 * Wraps TransitionManager so that the next layout change of a view's parent is animated. Callers
 * make their change right after the call. The transition covers the whole parent, so sibling views
 * move smoothly too.
 */
package unnamed;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Animates the next layout change of a view's parent.
 */
public final class ViewTransitions {
    private ViewTransitions() {
    }

    public static void animateView(View view) {
        // A view that is not attached, or whose parent is not a ViewGroup, changes without
        // animation.
        if (view.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) view.getParent());
        }
    }

    public static void animateText(TextView view, int resId) {
        // The transition begins before setText, so the text change is captured and animated.
        animateView(view);
        view.setText(resId);
    }

    public static void animateViews(View... views) {
        for (View view : views) {
            animateView(view);
        }
    }
}

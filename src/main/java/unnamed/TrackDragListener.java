/*
 * Callbacks for the start and end of a row drag.
 */
package unnamed;

import android.view.View;

/**
 * Told by the block strip when a row starts and stops being dragged.
 */
public interface TrackDragListener {
    void onStartDrag(View view);

    void onStopDrag(View view);
}

/*
 * Combines the inherited frame-drawn callback with touch, fling, scale and zoom events, marker
 * placement by scroll offset and position, and start, end and length readouts in seconds.
 */
package unnamed;

public interface PlaybackController extends OnFrameDrawnListener {

	void onTouchDown(float x);
	void placeStartMarker(int scrollX, int position);
	void onTouchMove(float x);

	void placeEndMarker(int scrollX, int position);

	void onFling(float velocity);

	void showEndTime(float seconds);

	void showStartTime(float seconds);

	void showLength(float seconds);

	void onZoomAnimationEnd();

	void onScaleBeginOrEnd();

	void onTouchUp();

	void onZoomIn();

	void onZoomOut();
}

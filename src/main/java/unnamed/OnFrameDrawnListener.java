package unnamed;

/**
 * Interfejs listenera wywoływanego po narysowaniu dźwięku na ekranie.
 */
public interface OnFrameDrawnListener {

	/**
	 * Called at the end of each onDraw that had data, after the overlay.
	 */
	void onFrameDrawn();
}

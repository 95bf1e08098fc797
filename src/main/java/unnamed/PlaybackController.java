package unnamed;

/**
 * Extends OnFrameDrawnListener so it can serve as a WaveformView listener type.
 */
public interface PlaybackController extends OnFrameDrawnListener {

	void setScale(float relative);
	void setRange(int fromMs, int toMs);
	void onTouchMove(float relOffset);

	void setSelection(int min, int max);

	void setVolume(float newVolume);

	void setPan(float newPan);

	void setSpeed(float newSpeed);

	void setPitch(float pitch);

	void onPlay();

	void onPause2();

	void onStop2();

	void onRewind();

	void onForward();
}

/*
 * View side of the wave editor, implemented by EditSoundFragment: playback, saving, scrolling,
 * cursor, selection bounds, conversions, redraw and load outcome.
 */
package unnamed;

public interface WaveEditView extends BaseView {
    void setPlaying(boolean pressed);

    void onSaveResult(boolean saved);

    void scrollToPosition(int start);

    int getStartPosition();

    int getEndPosition();

    double getEndTime();

    int secondsToFrames(double seconds);

    void setCursorPosition(int position);

    void updateWave(boolean cursorChanged, boolean followCursor);

    void onLoadFailed();

    void onFileLoaded();

}

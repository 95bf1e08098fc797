/*
 * Lists what a sound editor screen invokes on its presenter, on top of ScreenPresenter: setting
 * the file path, preparing and loading the sound, reading it back as an AudioSource, playback
 * control, saving a trimmed copy and redraw requests.
 */
package unnamed;

/**
 * What the sound editor fragment asks of its presenter.
 */
public interface AudioEditorContract extends ScreenPresenter {

    void setFilePath(String path);

    AudioSource getSoundFile();

    void prepareFile();

    void loadFile();

    boolean isPlaying();

    /** Starts or stops playing the selection. */
    void togglePlayback();

    /** Jumps back to the start marker while playing. */
    void rewindToStart();

    /** Trims the file to the selection and reports the result. */
    void save();

    /** One frame step: end-of-range check and wave update. */
    void requestUpdate();

    /** Redraws after the selection changed. */
    void updateSelection();

    /** Updates after a bound was typed in. */
    void onRangeEdited();
}

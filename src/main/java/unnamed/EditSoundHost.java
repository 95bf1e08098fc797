package unnamed;

/**
 * Callbacks to the hosting activity, bound only if the context implements this.
 */
public interface EditSoundHost {

    void setSaveEnabled(boolean enabled);

    void onPlayRequested();

    void onSaved();

}

/*
 * Callbacks EditSoundFragment makes on its host to end the edit screen.
 */
package unnamed;

public interface EditSoundHost {

    void finishWithResult(boolean saved);

    void cancel();

    void finishWithError();

}

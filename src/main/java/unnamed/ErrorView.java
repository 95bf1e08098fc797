package unnamed;

/**
 * BaseMvpFragment shows these as a short Toast.
 */
public interface ErrorView {
    // show an error message in the view. This will show a message on screen
    void showError(String err);
}

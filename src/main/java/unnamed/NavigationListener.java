package unnamed;

public interface NavigationListener {
    // press or clicked on the back button in this activity. trigger go back one level
    void onBack();

    /**
     * In BaseActivity this finishes the activity rather than going back one level.
     */
    void onClose();
}

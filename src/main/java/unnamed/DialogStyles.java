package unnamed;

public final class DialogStyles {
    /**
     * The style to use for dialogs
     */
    public final static int dialogStyle;

    static {
        // BaseFragment.onCreateDialog uses this as the dialog theme resource.
        dialogStyle = R.style.DialogTheme;
    }
}

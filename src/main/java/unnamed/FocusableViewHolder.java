/*
 * A mutable holder whose view field is set and read by other code. The field starts null.
 */
package unnamed;

import android.view.View;

/** Holds the view (a dialog's input field) that ShowKeyboardRunnable focuses and opens the keyboard for. */
public class FocusableViewHolder {
    public View view;
}

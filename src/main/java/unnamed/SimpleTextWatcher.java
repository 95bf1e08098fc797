/*
 * Turns the three TextWatcher callbacks into a single onTextEdited call that receives the full
 * text as a String once each edit has been applied.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only reports the text after each change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextEdited(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Only the after-change callback forwards anything, so each edit reaches onTextEdited
        // exactly once, carrying the whole new text.
        onTextEdited(e.toString());
    }
}

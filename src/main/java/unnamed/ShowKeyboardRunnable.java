/*
 * Puts focus on the holder's view and asks the input method service to show the soft keyboard for
 * it; being a Runnable, it can be posted so this happens later, on a queue, rather than at once.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    final FocusableViewHolder holder;
	final ContextProvider provider;
	
    public ShowKeyboardRunnable(FocusableViewHolder focusableViewHolder, ContextProvider contextProvider) {
        holder = focusableViewHolder;
		provider = contextProvider;
    }
	
    @Override
    public final void run() {
        holder.view.requestFocus();
        InputMethodManager imm = (InputMethodManager) provider.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then the view keeps its focus but no keyboard is
        // asked for.
        if (imm != null) {
            imm.showSoftInput(holder.view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

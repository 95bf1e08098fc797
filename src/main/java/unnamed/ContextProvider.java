/*
 * A one-method interface, so a runnable can be handed a source of a context rather than holding a
 * Context of its own.
 */
package unnamed;

import android.content.Context;

/** Gives the context that ShowKeyboardRunnable gets the input method service from. */
public interface ContextProvider {
    Context getContext();
}

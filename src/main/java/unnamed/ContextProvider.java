package unnamed;

import android.content.Context;

/** Gives the context that ThemeUtils$1 gets the input method service from. */
public interface ContextProvider {
    Context getContext();
}

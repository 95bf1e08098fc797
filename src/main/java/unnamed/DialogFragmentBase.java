package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's fragments; added with a container id it shows as a plain fragment.
 */
public abstract class DialogFragmentBase extends DialogFragment {
}

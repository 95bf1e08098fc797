/*
 * Base for screen fragments that adds a short toast helper and default handlers for the toolbar
 * buttons, which subclasses may override.
 */
package unnamed;

import android.widget.Toast;

public abstract class ScreenFragment<T extends ScreenPresenter, C extends ActionListener> extends BaseViewFragment<T, C>
{
    /**
     * m is a string resource id, not text.
     */
    protected final void showToast(int m)
    {
        Toast.makeText(context, m, Toast.LENGTH_SHORT).show();
    }

    /**
     * LocalizedMvpActivity.onLeftAction calls this; by default it only calls hideKeyboardAndNotify.
     */
    public void onLeftAction()
    {
        hideKeyboardAndNotify();
    }


    /**
     * LocalizedMvpActivity.onRightAction calls this; it does nothing by default.
     */
    public void onRightAction()
    {
    }
}

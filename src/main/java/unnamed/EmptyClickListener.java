/*
 * Click listener that holds a BlockListAdapter but does nothing when clicked.
 */
package unnamed;

import android.view.View;

final class EmptyClickListener implements android.view.View.OnClickListener
{

    final BlockListAdapter adapter;

    EmptyClickListener(BlockListAdapter trackadapter)
    {
        this.adapter = trackadapter;
    }

    public final void onClick(View view)
    {
    }
}

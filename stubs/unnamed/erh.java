package unnamed;

import android.view.ContextMenu;
import android.view.View;

/**
 * Stand-in for HListView's AdapterView.AdapterContextMenuInfo (it.sephiroth HListView, not served),
 * under the minified name the editor uses: a the row view, b its position, c its id.
 */
public class erh implements ContextMenu.ContextMenuInfo {
    public final View a;
    public final int b;
    public final long c;

    public erh(View a, int b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

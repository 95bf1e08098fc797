/*
 * Only the context-menu info is kept; the library's AdapterView is a full list widget.
 */
package it.sephiroth.android.library.widget;

import android.view.ContextMenu;
import android.view.View;

/**
 * Stand-in for it.sephiroth's AdapterView (HListView, not served): only its AdapterContextMenuInfo,
 * which the block strip hands to the editor's context menu.
 */
public final class AdapterView {
    private AdapterView() {
    }

    /** The long-pressed row: its view, its position and its id. */
    public static class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public final View targetView;
        public final int position;
        public final long id;

        public AdapterContextMenuInfo(View targetView, int position, long id) {
            this.targetView = targetView;
            this.position = position;
            this.id = id;
        }
    }
}

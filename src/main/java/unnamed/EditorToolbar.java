/*
 * Supplies the edit screen's toolbar resources to the base holder: cancel as the left action, save
 * as the right, the edit title and the toolbar_edit layout.
 */
package unnamed;

public final class EditorToolbar extends ToolbarViewHolder {
    EditorToolbar(RecordActivity activity) {
        super(activity);
    }

    @Override public final int leftActionId() {
        return R.id.cancel;
    }

    @Override public final int rightActionId() {
        return R.id.save;
    }

    @Override public final int titleId() {
        return R.id.edit;
    }

    @Override public final int layoutId() {
        return R.layout.toolbar_edit;
    }
}

/*
 * Toolbar setup for the project list: back as the left action, no right action (-1), a title view
 * and the toolbar_open layout.
 */
package unnamed;

public final class ProjectListFragmentConfig
        extends ToolbarViewHolder {

    ProjectListFragmentConfig(OpenFileActivity activity) {
        super(activity);
    }

    @Override
    public final int leftActionId() {
        return R.id.back;
    }

    @Override
    public final int rightActionId() {
        return -1;
    }

    @Override
    public final int titleId() {
        return R.id.title;
    }

    @Override
    public final int layoutId() {
        return R.layout.toolbar_open;
    }
}

/*
 * Toolbar holder for the settings screen that gives ToolbarViewHolder the toolbar layout and the
 * ids of its title and its left and right actions. It also exposes the root view, which the
 * fragment animates.
 */
package unnamed;

import android.view.View;

public final class SettingsViewHolder extends ToolbarViewHolder {

    SettingsViewHolder(SettingsActivity activity) {
        super(activity);
    }

    public final View getRootView() {
        return rootView;
    }

    @Override public final int leftActionId() {
        return R.id.left_action;
    }

    @Override public final int rightActionId() {
        return R.id.right_action;
    }

    @Override public final int titleId() {
        return R.id.toolbar_title;
    }

    @Override public final int layoutId() {
        return R.layout.toolbar_settings;
    }

}

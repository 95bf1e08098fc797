/*
 * View callbacks for the project list: empty state, items and creation result.
 */
package unnamed;

import java.util.List;

public interface ProjectListView extends BaseView {

    void onProjectCreated(Project project, String errorTitle);

    void showProjects(List<DateItem> data);

    void showEmpty(boolean empty);
}

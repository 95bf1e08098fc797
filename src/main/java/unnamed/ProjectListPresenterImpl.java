/*
 * Backs the project list. loadProjects maps projects to DateItems ordered by compareByTimestamp,
 * or shows the empty state when there are none. createProject turns any exception into a null
 * project plus its message. deleteProject removes the project's whole folder.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ProjectListPresenterImpl extends FragmentPresenter<ProjectListView>
        implements ProjectListPresenter {
    private final ProjectManager fileRepository;
    private final AppSettings settings;

    ProjectListPresenterImpl(AppSettings settings,
                             ProjectManager fileRepository, ProjectListView view) {
        super(view);
        this.fileRepository = fileRepository;
        this.settings = settings;
    }

    @Override
    public final void loadProjects() {
        // The project list comes from a static call, not from the injected fileRepository.
        List<Project> projects = ProjectManager.listProjects();
        if (projects.isEmpty()) {
            view.showEmpty(true);
            return;
        }
        view.showEmpty(false);

        List<DateItem> items = new ArrayList<>();
        for (Project project : projects) {
            items.add(new DateItem(project));
        }
        // newest first
        items.sort(DateItem::compareByTimestamp);
        view.showProjects(items);
    }

    @Override
    public final void createProject(String projectName) {
        Project project = null;
        String error = null;
        try {
            // Any exception is caught. The view always receives one call, with either a project or
            // a null project and the error message.
            project = fileRepository.createProject(projectName);
        } catch (Exception e) {
            error = e.getMessage();
        }
        view.onProjectCreated(project, error);
    }

    @Override
    public final boolean isShowTutorial() {
        return settings.isShowTutorial();
    }

    @Override
    public final void deleteProject(String filePath) {
        File projectFile = new File(filePath);
        // Deletes the parent folder recursively, not only the file. For example, the path a/b/p.x
        // removes a/b.
        File folder = projectFile.getParentFile();
        ProjectFiles.deleteRecursively(folder);
    }
}

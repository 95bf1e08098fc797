package unnamed;

/**
 * Presenter operations for the project list screen.
 */
public interface ProjectListPresenter extends BasePresenterContract {

    void loadProjects();

    void openProject(String filePath);

    boolean hasPermission();

    void openFolder(String keys);
}

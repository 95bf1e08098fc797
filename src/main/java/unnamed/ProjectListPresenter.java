/*
 * Presenter operations for the project list: load, create, delete, tutorial flag.
 */
package unnamed;

public interface ProjectListPresenter extends BasePresenterContract {

    void loadProjects();

    void createProject(String projectName);

    boolean isShowTutorial();

    void deleteProject(String filePath);
}

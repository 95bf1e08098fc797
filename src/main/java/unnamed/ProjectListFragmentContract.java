/*
 * Action listener contract typed to the project list toolbar configuration.
 */
package unnamed;

public interface ProjectListFragmentContract
        extends ActionListener<ProjectListFragmentConfig> {
}

/*
 * Callbacks ProjectListFragment makes on its host to open a path and ask about origin.
 */
package unnamed;

public interface ProjectListHost {

    void onProjectSelected(String filePath);

    boolean isOpenedFromMain();

}

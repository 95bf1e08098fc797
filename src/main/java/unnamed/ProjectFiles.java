/*
 * Removes project files and folders depth first.
 */
package unnamed;

import java.io.File;

public final class ProjectFiles {
    private ProjectFiles() {
    }

    /**
     * Deletes a file, or a folder with everything in it. A null or missing file is left alone.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, so the loop is skipped. The children's results are
        // ignored, and the final delete returns false if any of them remain.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}

/*
 * Describes one project: its name, .pbbi file path, loaded track, unsaved flag and last-modified
 * time.
 */
package unnamed;

import java.io.File;

public final class Project
{
    public Project(String name, String filePath)
    {
        this.name = name;
        this.filePath = filePath;
    }

    public Project(File projectFile)
    {
        // Drops only the last extension, e.g. "a.b.pbbi" gives "a.b"; a name without a dot is kept
        // whole.
        this(projectFile.getName().replaceFirst("[.][^.]+$", ""), projectFile.getAbsolutePath(), projectFile.lastModified());
    }

    private Project(String name, String filePath, long lastModified)
    {
        this.name = name;
        this.filePath = filePath;
        this.lastModified = lastModified;
    }

    public String name = "";

    public String filePath = "";

    public Track track;

    public boolean unsaved = false;

    public long lastModified;
}

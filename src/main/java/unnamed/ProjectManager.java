/*
 * Creates projects and their first block on disk under KitStorage.kitDirectory, saves them as
 * semicolon-separated text and lists existing ones. createProject makes the project folder and
 * .pbbi file and asks createAudioBlock for a block folder with its files. saveProject then
 * rewrites the project file from the in-memory Track, calling writeBlockList for each block
 * flagged changed. createProject reports failures as IOException, while saveProject reports them
 * only through its boolean result.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
@SuppressLint("LogNotTimber")
public final class ProjectManager
{
    private Project currentProject;
    private AppSettings settings;
    private final MainApplication application;

    // Permissions checkers
    private static boolean hasStoragePermission(Context context)
    {
        // Both external storage read and write must be granted; if either is missing,
        // createNoMediaFile returns without writing.
        return PermissionUtils.hasSelfPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Creates an empty .nomedia file in the kit directory only when storage permission is held and
     * the directory already exists. Every exception is swallowed, so callers get no sign of
     * failure.
     */
    public static void createNoMediaFile(Context context)
    {
        try
        {
            if (!hasStoragePermission(context))
                return;

            final String path = KitStorage.kitDirectory + "/.nomedia";
            if (new File(KitStorage.kitDirectory).exists())
            {
                File file = new File(path);
                if (!file.exists())
                    file.createNewFile();
            }
        }
        catch (Exception ignored)
        {
        }
    }

    public ProjectManager(AppSettings settings, MainApplication application)
    {
        this.settings = settings;
        this.application = application;
    }

    // Create new Project
    public final Project createProject(String name) throws IOException
    {
        String path = KitStorage.kitDirectory + "/" + name;
        File projectFolder = new File(path);
        // mkdirs returns false when the folder already exists, so a second project with the same
        // name fails here rather than overwriting the first.
        if (!projectFolder.mkdirs())
            throw new IOException("project: directory not created");

        String projectFilePath = path + "/" + name + ".pbbi";
        File projectFile = new File(projectFilePath);
        try
        {
            if (!projectFile.createNewFile())
                throw new IOException("peoject: file not created");
        }
        catch (IOException err)
        {
            throw new IOException("peoject: " + err.getMessage());
        }

        Project project = new Project(name, projectFilePath);
        Track track = new Track(name);
        // Only the path is set here; no track audio file is created.
        track.audioFilePath = path + "/" + name + ".wav";
        track.solutionFilePath = projectFilePath;
        track.folderPath = KitStorage.kitDirectory;

        AudioBlock audioBlock = ProjectManager.createAudioBlock(projectFilePath);
        track.blocks.add(audioBlock);
        project.track = track;
        project.unsaved = true;

        // Writes the header, track line and block line. The later call does nothing once this one
        // clears unsaved; it retries only if this save failed.
        ProjectManager.saveProject(project);
        project.lastModified = new File(projectFilePath).lastModified();
        this.currentProject = project;

        ProjectManager.saveProject(project);

        return project;
    }

    private static boolean saveProject(Project project)
    {
        // A project with no pending changes is not written, and the call still reports success.
        if (!project.unsaved)
            return true;

        // save
        String solutionFilePath = project.filePath;
        File solutionFile = new File(solutionFilePath);
        // The file is deleted and recreated, so everything it held before, including the line
        // createAudioBlock appended, is replaced by the full content built below.
        if (solutionFile.exists())
        {
            if (!solutionFile.delete())
                return false;
        }

        try
        {
            if (!solutionFile.createNewFile())
                return false;
        }
        catch (IOException ignored)
        {
            return false;
        }

        String data = "";
        String sorting = String.valueOf(false);
        String sampleRate = String.valueOf(8000);
        String columns = sorting + ";" + sampleRate + ";\n";
        data += columns;

        Track track = project.track;
        // The track line uses the same field order as AudioBlock.serialize, but with a fixed
        // volume of 100 and duration of 0.
        data += track.name + ";" + track.audioFilePath + ";" + track.solutionFilePath + ";" + track.folderPath + ";" + 100 + ";" + 0 + ";" + "\n";

        List<AudioBlock> blocks = track.blocks;
        for (int i = 0; i < blocks.size(); i++)
        {
            AudioBlock audioBlock = blocks.get(i);
            // Only changed blocks get their sound list written to their own solution file, but
            // every block gets its line in the project file.
            if (audioBlock.changed)
            {
                writeBlockList(audioBlock.solutionFilePath, audioBlock.soundsList);
                audioBlock.changed = false;
                audioBlock.changed = true;
            }
            data += audioBlock.serialize();
        }

        FileUtil.writeText(solutionFile, data, false);
        project.unsaved = false;
        return true;
    }


    // Create Block in Project
    private static AudioBlock createAudioBlock(String projectFilePath) throws IOException
    {
        File projectFile = new File(projectFilePath);
        File projectFolder = projectFile.getParentFile();

        // Tries Block1, Block2 and so on until a name is free, so a fresh project folder gets
        // Block1 and blockIndex matches the folder number.
        File blockFolder = new File(projectFolder.getAbsolutePath() + "/" + "Block1");
        int blockIndex = 1;
        while (blockFolder.exists())
            blockFolder = new File(projectFolder.getAbsolutePath() + "/" + "Block" + (++blockIndex));

        // CREATE BLOCK FOLDER
        if (!blockFolder.mkdirs())
            throw new IOException("block: directory not created");

        // CREATE BLOCK SOLUTION FILE
        String blockFilePath = blockFolder.getAbsolutePath() + "/" + "Block" + blockIndex + ".bbbi";
        File blockFile = new File(blockFilePath);
        try
        {
            if (!blockFile.createNewFile())
                throw new IOException("block: file not created");
        }
        catch (IOException err)
        {
            throw new IOException("block: file " + err.getMessage());
        }

        // CREATE BLOCK AUDIO FILE
        String blockAudioFilePath = blockFolder.getAbsolutePath() + "/" + "Block" + blockIndex + ".wav";
        File blockAudio = new File(blockAudioFilePath);
        try
        {
            if (!blockAudio.createNewFile())
                throw new IOException("block: audio file not created");
        }
        catch (IOException err)
        {
            throw new IOException("block: audio " + err.getMessage());
        }

        // CREATE BLOCK SOUNDS FOLDER
        File blockSoundsFolder = new File(blockFolder + "/Sounds");
        if (!blockSoundsFolder.mkdirs())
            throw new IOException("block: sounds directory not created");

        // The block's folder path is its own folder, the parent of its audio file.
        AudioBlock audioBlock = new AudioBlock("Block" + blockIndex, blockFile.getAbsolutePath(), blockAudio.getAbsolutePath(), blockAudio.getParent());
        FileUtil.writeText(new File(projectFilePath), audioBlock.serialize(), true);
        return audioBlock;
    }

    public static List<Project> listProjects()
    {
        List<Project> projects = new ArrayList<>();
        FileFilter projectsFilter = ProjectManager::isProjectFile;
        FileFilter foldersFilter = File::isDirectory;
        // Only direct subfolders are scanned; a project file lying directly in the kit directory
        // is not listed.
        File[] files = new File(KitStorage.kitDirectory).listFiles(foldersFilter);
        // the directory may not exist yet
        if (files == null)
            return projects;

        for (File folder : files)
        {
            File[] projectFiles = folder.listFiles(projectsFilter);
            // Takes the first .pbbi file in each folder; listFiles does not guarantee an order, so
            // when a folder holds several the choice is not fixed.
            if (projectFiles != null && projectFiles.length > 0)
                projects.add(new Project(projectFiles[0]));
        }

        return projects;
    }

    private static boolean isProjectFile(File file)
    {
        // The suffix check is case-sensitive, so "song.PBBI" is skipped.
        return file.getName().endsWith(".pbbi");
    }

    // BLOCKS MANIPULATION METHODS

    private static void writeBlockList(String solutionFilePath, List<BlockSound> blockSoundsList)
    {
        String data = "";
        for (BlockSound sound : blockSoundsList)
            data += sound.name + ";" + sound.folderPath + ";" + sound.audioFilePath + ";" + sound.volume + ";" + sound.duration + ";" + "\n";
        FileUtil.writeText(new File(solutionFilePath), data, false);
    }
}

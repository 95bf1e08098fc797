/*
 * Resolves a "BeatBoxKit" directory path once, when the class is initialised, and publishes it in
 * kitDirectory. With no external storage state it uses the data directory, and leaves the path
 * null if the folder can't be made there. Otherwise it uses external storage, falling back to
 * sibling directories when the folder can't be created. If no fallback works, the last path tried
 * is kept.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public final class KitStorage {

    public static final String kitDirectory;

    static {
        String baseDirectory;

        if (Environment.getExternalStorageState() == null) {
            File directory = new File(Environment.getDataDirectory() + "/BeatBoxKit");

            if (directory.exists() || directory.mkdir())
                baseDirectory = Environment.getDataDirectory() + "/BeatBoxKit";
            else
                baseDirectory = null;
        } else if (Environment.getExternalStorageState() != null) {
            baseDirectory = Environment.getExternalStorageDirectory().getPath() + "/BeatBoxKit";
            File directory = new File(baseDirectory);

            if (!directory.exists() && !directory.mkdirs()) {

                // Goes two levels up from the kit folder, e.g. /storage/emulated/0/BeatBoxKit
                // gives /storage/emulated, whose subdirectories are then tried.
                File parent = new File(directory.getParent());
                File parentParent = new File(parent.getParent());

                File[] candidates = parentParent.listFiles();
                if (candidates != null) {
                    for (File file : candidates) {

                        if (file.isDirectory()) {
                            baseDirectory = file.getPath()+"/BeatBoxKit";
                            if (new File(baseDirectory).exists() || new File(baseDirectory).mkdir())
                                break;
                        }

                    }
                }

            }
        } else {
            baseDirectory = Environment.getExternalStorageDirectory().getPath() + "/BeatBoxKit";
        }

        kitDirectory = baseDirectory;
    }

}

/*
 * Saves a project as a semicolon-delimited text file, restores it, and keeps a per-project journal
 * of item changes that can be replayed. saveSettings writes a header line, the recorder line and
 * one line per block, and it can also write each block's segment lines to the file named by that
 * block's label. restoreSettings hands the recorder line and the block lines back to the activity.
 * recordSound, recordBlock and recordRename append Kind:payload lines built by the same
 * serializers, and replayChanges parses them and calls back into the activity or MainActivity. All
 * methods except the two permission helpers check storage permission first and throw if it is
 * missing.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChangeJournal {
   
	/**
	 * Context for permission checks and target of restore and replay callbacks; getChangeFilePath
	 * fills it from MainActivity.instance when it is still null.
	 */
	static BeatBoxActivity activity;
	
	 /**
	  * True only when PermissionUtil reports that both external storage write and read permission
	  * are granted.
	  */
	 private static boolean hasStoragePermission(Context context) {
	        return PermissionUtil.hasPermissions(
	            context,
	            new String[] {
	                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
	                android.Manifest.permission.READ_EXTERNAL_STORAGE
	            }
	        );
	    }

	    /**
	     * Throws an unchecked exception so that methods without a throws clause can still abort
	     * the whole operation when access is missing.
	     */
	    static void requireStoragePermission() {
	 	if (!hasStoragePermission(activity)) {
	 		throw new RuntimeException("Not granted permissions");
	 	}
	    }
    
    /**
     * Overwrites the file when append is false and adds to its end when true, as the journal does.
     * Returns false only for an IOException; a missing permission throws instead.
     */
    public static Boolean writeFile( File file, String data, boolean append ) {
	    requireStoragePermission();

        try (FileWriter writer = new FileWriter( file, append )) {
            writer.write(data);
        } catch (IOException e) {
            return false;
        }
        return true;
    }
    
    public static boolean saveSettings(boolean includeSounds) {
	    requireStoragePermission();

        if ( (new File(MainActivity.projectFilePath)).exists() ) {
            (new File( MainActivity.projectFilePath )).delete();
        }
        File projectFile = new File( MainActivity.projectFilePath );
        String data = "";
        
        data += buildSettingsLine();        
        
        // Settings
        data += serializeSettings();
        
        // Projects
        data += buildEntryLines(includeSounds); 
        
        // Save!
        return writeFile( projectFile, data, false );
    }
    
	private static String buildSettingsLine() {
	    requireStoragePermission();

		// Header line of two fields; for example, values 4 and 120 give "4;120;" plus a newline.
		// restoreSettings discards this line.
		String data = MainActivity.staticDuration + ";";
        data += MainActivity.staticDurationTime + ";\n";
		return data;
	}

	/**
	 * Builds one serializeFolder line per block in adapter order. With includeSounds, each block's
	 * segment lines also overwrite the file whose path is that block's label, and the results of
	 * those writes are ignored.
	 */
	private static String buildEntryLines(boolean includeSounds) {
	    requireStoragePermission();

		String data = "";
		for ( int i = 0; i< MainActivity.blockAdapter.tracks.size(); i++) {
        	RecordingTrack block = MainActivity.blockAdapter.tracks.get(i);
        	if ( includeSounds ) {
		        File sourceFile = new File( block.label ); 
		        writeFile(sourceFile, serializeFolderAt(i), false);
        	}
        	data += serializeFolder(block);
        }
		return data;
	}
    
	
    /**
     * Joins the serializeTrack lines of every segment in the block at index. A block with no
     * segments gives an empty string, and an index outside the track list throws.
     */
    public static String serializeFolderAt(int index) {
	    requireStoragePermission();

        // Tracks
        String data = "";
        for ( int j = 0; j < MainActivity.blockAdapter.tracks.get(index).sourceList.getCount(); j++ ) {
            Segment track = MainActivity.blockAdapter.tracks.get(index).sourceList.itemAt(j);
            data += serializeTrack( track );
        }
        return data;
    }

    /**
     * Readers split on ';' and take fields by position, so the field order must stay fixed. For
     * example, name "a", path "/p", label "l", folder "/f", volume 100 and length 5 give
     * "a;/p;l;/f;100;5;\n". Text fields must not contain ';' or ':'.
     */
    public static String serializeFolder(RecordingTrack block) {
	    requireStoragePermission();

        String data = "";
        data += block.name + ";";
        data += block.wavPath + ";";
        data += block.label + ";";
        data += String.valueOf(block.folderPath) + ";";
        data += String.valueOf(block.volume) + ";";
        data += String.valueOf(block.length ) + ";\n";
        return data;
    }
    
	private static String serializeSettings() {
	    requireStoragePermission();

		// Recorder line in the same six-field order as a block line, with the project name and
		// project file in the name and label slots; restoreSettings splits it on ';' for
		// setupProject.
		String data = "";
		data += MainActivity.recorder.projectName + ";";
		data += MainActivity.recorder.wavPath + ";";
		data += MainActivity.recorder.projectFile + ";";
		data += String.valueOf( MainActivity.recorder.folderPath ) + ";";
		data += String.valueOf( MainActivity.recorder.volume ) + ";";
		data += String.valueOf( MainActivity.recorder.length ) + ";\n";
		return data;
	}

	public static String serializeTrack(Segment track) {
	    requireStoragePermission();

		// Five fields, one fewer than a block line: name a, path /w, folder /f, volume 80 and
		// duration 3 give "a;/w;/f;80;3;" and a newline. A ':' in any field would break journal
		// parsing, which splits on ':'.
		String data = "";
        data += track.name + ";";
        data += track.wavPath + ";";
        data += String.valueOf(track.folderPath) + ";";
        data += String.valueOf(track.volume) + ";";
        data += String.valueOf(track.duration) + ";\n";
        return data;
	}
    
    /**
     * Returns every line without its terminator, an empty list for an empty file, or null after
     * printing the stack trace when the file cannot be opened or read. The BufferedReader holds no
     * resource beyond the FileReader that the try block closes.
     */
    public static List<String> readLines(File file) {
	    requireStoragePermission();

        try (FileReader reader = new FileReader(file)) {
            List<String> items = new ArrayList<String>();

            @SuppressWarnings("resource")
            BufferedReader bufferedReader = new BufferedReader(reader);

            String inputLine;
            while ((inputLine = bufferedReader.readLine()) != null) {
                items.add(inputLine);
            }
            return items;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Any read failure surfaces as a FileNotFoundException carrying the path. A file with fewer
     * than two lines throws IndexOutOfBoundsException at get(1).
     */
    public static void restoreSettings(File projFile) throws IOException {
	    requireStoragePermission();

        List<String> lines = readLines(projFile);
        if (lines == null) throw new FileNotFoundException(projFile.getPath());
        String recorderLine = lines.get(1);
        
        // Two removals at index 0 drop the header and recorder lines, because the list shifts
        // after each removal; what remains are the block lines for loadProjectList.
        lines.remove(0);
        lines.remove(0);
        String[] recorderParts = recorderLine.split(";");
		activity.setupProject(recorderParts);
        activity.loadProjectList(lines);
    
    }

    /**
     * Appends SavedS or RemovedS followed by the segment line, as in "RemovedS:a;/w;/f;80;3;".
     * getChangeFile creates the journal when needed, and a failed append is not reported.
     */
    public static void recordSound(Segment track, boolean saving) throws IOException {
	    requireStoragePermission();

        // Log
        File result = getChangeFile();
        String description = saving ? "SavedS:" : "RemovedS:";
        
        String line = description + ChangeJournal.serializeTrack(track);
        ChangeJournal.writeFile( result, line, true );
    }

    /**
     * Works like recordSound for blocks, tagged SavedB or RemovedB and followed by a six-field
     * block line.
     */
    public static void recordBlock(RecordingTrack track, boolean saving) throws IOException {
	    requireStoragePermission();

        // Log
        File result = getChangeFile();
        String description = saving ? "SavedB:" : "RemovedB:";
        String line = description + ChangeJournal.serializeFolder(track);
        ChangeJournal.writeFile( result, line, true );
    }
    
    /**
     * A null track selects a block rename. The new name comes first in the payload, so renaming
     * segment a to b gives "RenameS:b;a;/w;/f;80;3;", and the replay handlers see the new name as
     * part 0.
     */
    public static void recordRename(Segment track, RecordingTrack blockTrack, String newName) throws IOException {
	    requireStoragePermission();

        File result = getChangeFile();

        String line = track==null ? "RenameB:" + newName + ";" + ChangeJournal.serializeFolder(blockTrack) : "RenameS:" + newName + ";" + ChangeJournal.serializeTrack(track);
        ChangeJournal.writeFile( result, line, true );   
    }
    
    /**
     * Gets changes file.
     *
     */
    public static File getChangeFile() throws IOException {
	    // Creates an empty journal on first use; createNewFile throws IOException if the project
	    // directory does not exist.
	    requireStoragePermission();

        File result = new File( getChangeFilePath() );
        if ( ! result.exists() ) {
        	result.createNewFile();
        }
        return result;
    }
    
    /**
     * Does nothing when no journal exists; the result of delete is not checked.
     */
    public static void deleteChangeFile() {
	    requireStoragePermission();

        File result = new File( getChangeFilePath() );
        if ( result.exists() ) {
            result.delete();
        }
    }
    
    /**
     * Gets changes file path.
     *
     */
    public static String getChangeFilePath() {
	    requireStoragePermission();

        // Binds the shared activity lazily so later callbacks have a target. The journal lives at
        // baseDirectory/projectName/_tempChanges.tc of that activity.
        if (activity  == null) {
	        activity = MainActivity.instance;
        }
        return activity.baseDirectory + "/" + activity.projectName + "/_tempChanges.tc";
    }
    
    /**
     * Records are applied in file order. Backward replay only undoes SavedS and SavedB; every
     * other kind acts only when forward is true. When fromImport is set, saved items are not re-added,
     * moves are not made again, and the rename calls receive true.
     */
    public static void replayChanges(boolean forward, boolean fromImport) {
	    requireStoragePermission();

        File file = new File(getChangeFilePath());
        List<String> lines = readLines(file);
        if (lines == null) return;
        // Every line is parsed before any is applied. Lines with no ':' are skipped, and text
        // after a second ':' is lost because only parts 0 and 1 are kept.
        List<ChangeEntry> logs = new ArrayList<ChangeEntry>();
        for ( String line : lines ) {
        	// For example, "SavedB:a;/w;l;/f;100;5;" gives kind SavedB and payload
        	// "a;/w;l;/f;100;5;". Splitting that payload on ';' yields six parts, because trailing
        	// empty strings are dropped.
        	String[] lineParts = line.split(":");
        	if ( lineParts.length >= 2 ) {
        		logs.add(new ChangeEntry(lineParts[0], lineParts[1]));
        	}
        }
        for ( ChangeEntry log : logs ) {
        	String[] logParts;
        	
        	// Kinds not listed here, including any misspelled tag, pass through with no effect.
        	switch ( log.kind ) {
        	case "SavedS":
        		// activity SavedS: if forward then adds, if backward removes
                if (forward) {
                	if ( ! fromImport ) {
                		logParts = log.payload.split(";");
                        activity.addSoundFromParts(logParts);
                	}
                } else {
                	logParts = log.payload.split(";");
                    activity.removeSound(logParts); 
                }
        		break;
        	case "RemovedS":
        		// activity RemovedS: if forward then removes
                if (forward) {
                    logParts = log.payload.split(";");
                    activity.removeSound(logParts);
                }
        		break;
        	case "SavedB":
        		// activity SavedB: if forward then adds, if backward removes
                if (forward) {
                	if ( ! fromImport ) {
                        activity.restoreBlock( log.payload.split(";") );
                	}
                } else {
                	MainActivity.removeBlock( log.payload.split(";") );
                }
        		break;
        	case "RemovedB":
        		// activity RemovedB: if forward then removes
                if (forward) {
                	MainActivity.removeBlock(log.payload.split(";"));
                }
        		break;
        	case "Settings":
        		if (forward) {
        			logParts = log.payload.split(";");
        		}
        		break;
        	case "RenameB":
        		if (forward) {
        			// fromImport only changes the flag passed to the rename handler; the payload
        			// is parsed the same way in both branches.
        			if ( fromImport ) {
        	        	logParts = log.payload.split(";");
                        activity.renameBlock( logParts, true);
        			} else {
        	        	logParts = log.payload.split(";");
                        activity.renameBlock( logParts, false);
        			}
        		}
        		break;
        	case "RenameS":
        		if (forward) {
        			if ( fromImport ) {
        	        	logParts = log.payload.split(";");
                        activity.applySoundRename( logParts, true);
        			} else {
        	        	logParts = log.payload.split(";");
                        activity.applySoundRename( logParts, false);
        			}
        		}
        		break;
        	case "Move":
        		if (forward && !fromImport) {
                    logParts = log.payload.split(";");
                    MainActivity.moveBlockFromParts(logParts);
        		}
        		break;
        	}
        }
    }
    
    /**
     * Deletes depth-first, removing children before their directory, because a non-empty directory
     * cannot be deleted. Delete results are ignored, so a partly removed tree gives no signal.
     */
    public static void deleteRecursively( File path ) {
	    requireStoragePermission();

    	if ( path.isDirectory() ) {
    		File[] files = path.listFiles();
    		for ( File file : files ) {
    			deleteRecursively( file );
    		}
    	}
    	path.delete();
    }
    
}

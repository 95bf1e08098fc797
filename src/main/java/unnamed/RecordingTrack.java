/*
 * Rebuilds a track's wav file by mixing the wav files of the items in sourceList, and plays the
 * result through the AudioPlayer base. save wraps saveFiles with busy and idle updates posted to
 * the host's UI thread. saveFiles collects the source paths into pendingFiles, deletes the output
 * when there are none, and otherwise calls writeWav and sets length to the longest source
 * duration. writeWav reads each source, mixes them sample by sample and writes a new header and
 * data. The dirty flag, which save sets and a completed write clears, gates each rebuild.
 */
package unnamed;

import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A track whose file at wavPath is a mix of the segments in sourceList.
 */
public final class RecordingTrack extends AudioPlayer
{

    /**
     * Argument order is name, wavPath, label, folderPath, volume, playing, length. prepare
     * runs here, so a player is built when wavPath already exists.
     */
    public RecordingTrack(String name, String wavPath, String label, String folderPath, int volume, Boolean playing, int length)
    {
        selected = false;
        dirty = false;
        this.name = name;
        this.folderPath = folderPath;
        this.label = label;
        this.length = length;
        this.wavPath = wavPath;
        this.volume = volume;
        this.playing = playing;
        fileExists = checkFileExists();
        prepare();
        pendingFiles = new ArrayList<File>();
    }

    public RecordingTrack()
    {
        selected = false;
        dirty = false;
        fileExists = checkFileExists();
        prepare();
        pendingFiles = new ArrayList<File>();
    }

    /**
     * Flips looping and mirrors it on the live player and on rowButton's background (gray when on,
     * none when off); prepare reapplies looping to each new player.
     */
    public final void toggleLoop()
    {
        if(looping)
        {
            looping = false;
            if(rowButton != null)
                rowButton.setBackgroundResource(0);
            if(player != null)
                player.setLooping(false);
        } else
        {
            looping = true;
            if(rowButton != null)
                rowButton.setBackgroundResource(android.R.color.darker_gray);
            if(player != null)
                player.setLooping(true);
        }
    }

    /**
     * This method and saveFiles both lock on this, and the lock is reentrant, so the nested call
     * goes ahead. Forcing dirty to true makes saveFiles rebuild even when nothing changed.
     */
    public final synchronized void save()
    {
        if(host != null)
            host.runOnUiThread(new ShowBusyRunnable(this));
        dirty = true;
        saveFiles();
        if(host != null)
            host.runOnUiThread(new ShowIdleRunnable(this));
    }

    public final Boolean saveFiles()
    {
        synchronized(this) {
            // With nothing to rebuild, it reports success without touching the file.
            if(!dirty) {
            	return true;
            }
            try
            {
                BeatBoxActivity.markProjectDirty();
                pendingFiles.clear();
            	for(int i = 0; i < sourceList.getCount(); i++) {
            		pendingFiles.add(new File(sourceList.itemAt(i).wavPath));
            	}
            	// With no sources, the old mix is deleted and length is reset. If no file exists
            	// either, writeWav runs with zero channels, its channel check throws, the catch
            	// swallows it and dirty stays true.
            	if(pendingFiles.size() == 0 && (new File(wavPath)).exists()) {
            		length = 0;
                    new File(wavPath).delete();
                    return false;
            	}
	            // Any exception from writeWav skips the length and dirty updates, yet the method
	            // still returns true.
	            writeWav();
	            length = maxLength();
	            dirty = false;
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Returns the largest duration among the sources, or 0 for an empty list.
     */
    private int maxLength() {
    	int longest = 0;
    	for (int ix=0; ix < sourceList.getCount(); ix++) {
    		if (sourceList.itemAt(ix).duration >= longest)
    			longest = sourceList.itemAt(ix).duration;    		
    	}
		return longest;
	}

	private void writeWav() throws IOException, WavFormatException {
    	ArrayList<WeightedSamples> total = new ArrayList<WeightedSamples>();
    	int channels = 0, validBits = 0;
    	long frames = 0, sampleRate = 0;
        for(int i = 0; i < pendingFiles.size(); i++) {
        	WavFile incoming = WavFile.open(pendingFiles.get(i));
        	// The format comes from the file with the most frames so far; because of <=, a later
        	// file wins ties.
        	if (frames <= incoming.numFrames) {
        		channels = incoming.numChannels;
        		validBits = incoming.validBits;
        		frames = incoming.numFrames;
        		sampleRate = incoming.sampleRate;
        	}
        	
        	// The buffer is sized by the longest frame count seen so far, not by this file's own
        	// count: mono files of 100, 300 and 200 frames get buffers of 100, 300 and 300
        	// samples.
        	double[] buffer = new double[(int) frames * channels];
        	try {
        		incoming.readFrames(buffer, 0, (int)frames); // Read Block
        	} finally {
        		incoming.close();
        	}
        	// The cast to byte keeps source volumes from 0 to 127 unchanged.
        	total.add(new WeightedSamples((byte)sourceList.itemAt(i).volume, buffer));
        }
                
		int framesConsidered = (int) frames;
    	int samples = framesConsidered * channels;
    	double[] combinedFrames = new double[samples];
    	int samplePos = 0;
    	
    	for (int sampleIndex = 0; sampleIndex < samples; sampleIndex++) {
    		double combinedSample = 0.0;
    		for(int trackIndex = 0; trackIndex < total.size(); trackIndex++) {
    			// A buffer shorter than the mix adds nothing past its end.
    			if(sampleIndex < total.get(trackIndex).samples.length) {
    				combinedSample += total.get(trackIndex).samples[sampleIndex] * total.get(trackIndex).volume / 100.0;
    			}
    		}
    		// Divides by the number of sources, not by the total weight: two sources with samples
    		// 0.5 and -0.1 mix to 0.2 at volumes 100 and 100, and to 0.225 at volumes 100 and 50.
    		combinedSample /= pendingFiles.size();
    		combinedFrames[samplePos ++] = combinedSample;
    	}
    	
        File outFile = new File(wavPath);
        WavFile outWav = new WavFile();
        outWav.file = outFile;
        outWav.numChannels = channels;
        outWav.numFrames = frames;
        outWav.sampleRate = sampleRate;
        // Bytes per sample round up, so 12 valid bits take 2 bytes and stereo gets a blockAlign of
        // 4.
        outWav.bytesPerSample = (validBits + 7) / 8;
        outWav.blockAlign = outWav.bytesPerSample * channels;
        outWav.validBits = validBits;

        // These checks run before the output stream opens, so a rejected format leaves the
        // existing file at wavPath untouched.
        if (channels <= 0 || channels > 65535)
            throw new WavFormatException("Illegal number of channels, valid range 1 to 65536");
        if (frames < 0L)
            throw new WavFormatException("Number of frames must be positive");
        if (validBits < 2 || validBits > 65535)
            throw new WavFormatException("Illegal number of valid bits, valid range 2 to 65536");
        if (sampleRate < 0L)
            throw new WavFormatException("Sample rate must be positive");

        outWav.outputStream = new FileOutputStream(outFile);

        long dataChunkSize = outWav.blockAlign * frames;
        // The 36 counts the bytes after the size field that come before the samples: 4 for the
        // form id, 24 for the format chunk and 8 for the data header. Stereo 16-bit with 1000
        // frames gives 4000 data bytes and a main size of 4036; mono 8-bit with 1001 frames gives
        // an odd 1001 and a main size of 1038.
        long mainChunkSize = 36L + dataChunkSize;
        // an odd sized data chunk gets one pad byte
        if (dataChunkSize % 2L == 1L) {
            mainChunkSize += 1L;
            outWav.wordAlignAdjust = true;
        } else {
            outWav.wordAlignAdjust = false;
        }

        // RIFF header
        WavFile.putLittleEndian(1179011410L, outWav.buffer, 0, 4);
        WavFile.putLittleEndian(mainChunkSize, outWav.buffer, 4, 4);
        WavFile.putLittleEndian(1163280727L, outWav.buffer, 8, 4);
        outWav.outputStream.write(outWav.buffer, 0, 12);

        // format chunk
        long averageBytesPerSecond = outWav.blockAlign * sampleRate;
        WavFile.putLittleEndian(544501094L, outWav.buffer, 0, 4);
        WavFile.putLittleEndian(16L, outWav.buffer, 4, 4);
        WavFile.putLittleEndian(1L, outWav.buffer, 8, 2);
        WavFile.putLittleEndian(channels, outWav.buffer, 10, 2);
        WavFile.putLittleEndian(sampleRate, outWav.buffer, 12, 4);
        WavFile.putLittleEndian(averageBytesPerSecond, outWav.buffer, 16, 4);
        WavFile.putLittleEndian(outWav.blockAlign, outWav.buffer, 20, 2);
        WavFile.putLittleEndian(validBits, outWav.buffer, 22, 2);
        outWav.outputStream.write(outWav.buffer, 0, 24);

        // data chunk header
        WavFile.putLittleEndian(1635017060L, outWav.buffer, 0, 4);
        WavFile.putLittleEndian(dataChunkSize, outWav.buffer, 4, 4);
        outWav.outputStream.write(outWav.buffer, 0, 8);

        // Above 8 bits samples are signed, so 16 bits gives Long.MAX_VALUE >> 48 = 32767; at 8
        // bits or fewer they are unsigned around an offset of 1.0, so 8 bits gives a scale of
        // 127.5.
        if (outWav.validBits > 8) {
            outWav.floatOffset = 0.0;
            outWav.floatScale = Long.MAX_VALUE >> (64 - outWav.validBits);
        } else {
            outWav.floatOffset = 1.0;
            outWav.floatScale = ((1 << outWav.validBits) - 1) * 0.5;
        }
        outWav.bufferPointer = 0;
        outWav.bytesRead = 0;
        outWav.frameCounter = 0L;
        outWav.ioState = WavIOState.WRITING;
        
        // Write the input buffer to the output file
		outWav.write(combinedFrames, 0, framesConsidered);
		// Close the wavFile
		outWav.close();
    }

    /**
     * Source items whose wav files are mixed and whose durations set length.
     */
    public TrackListAdapter sourceList;
    public boolean selected;
    /**
     * True while the output must be rebuilt.
     */
    public boolean dirty;
    /**
     * Activity used to post the busy and idle updates; when it is null, save skips them.
     */
    public BeatBoxActivity host;
    /**
     * Button whose background shows the loop state, set by LoopClickListener before toggleLoop.
     */
    public ImageButton rowButton;
    public String label;
    /**
     * Rebuilt from sourceList on each save, in the same order, so writeWav can pair index i with
     * sourceList's item i.
     */
    private ArrayList<File> pendingFiles;

}

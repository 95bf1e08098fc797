/*
 * Keeps the project's mixdown state on top of AudioPlayer: setup fills the fields, and mixDown
 * turns the block WAVs of the BlockListAdapter into one file at wavPath, which the inherited
 * player then plays. The dirty flag and the existence of that file together decide whether the
 * last mix can be reused. A successful build or an empty project clears dirty, and a read failure
 * sets it so the next call tries again.
 */
package unnamed;

import android.widget.ImageButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The project mix and its player. Arguments to setup follow RecordingTrack's constructor: name,
 * mix WAV (P.wav), project file (.pbbi), base folder, volume, playing, length. mixDown joins the
 * block mixes one after the other in strip order.
 */
public class Recorder extends AudioPlayer {

    public String projectName;
    public String projectFile;
    /** Set when a block is remixed, moved or the project reloaded; the next mixDown rebuilds. */
    public boolean dirty;
    /** Frames in the last mix; 0 when the project holds no sound. */
    public long frameCount;
    final BlockListAdapter blocks;

    public Recorder(BlockListAdapter blocks) throws IOException {
        this.blocks = blocks;
    }

    public void setup(String projectName, String wav, String projectFile, String baseDir, int volume,
                      boolean playing, int length) {
        this.projectName = projectName;
        this.wavPath = wav;
        this.projectFile = projectFile;
        this.folderPath = baseDir;
        this.volume = volume;
        this.playing = playing;
        this.length = length;
        fileExists = checkFileExists();
    }

    /**
     * The button clicked once when playback stops or ends.
     */
    public void setStopButton(ImageButton button) {
        resetButton = button;
    }

    /**
     * Brings every block's mix up to date, then, if anything changed, writes the block mixes in
     * strip order, each weighted by its volume/100, into wavPath. The format is the first block's;
     * a block with fewer channels repeats its last channel. A project without sound deletes the
     * stale mix and leaves frameCount 0. Returns false when a block mix cannot be read.
     */
    public boolean mixDown() throws IOException {
        // Every block saves its files first so that the block WAVs read below are current. This
        // happens even when the cached mix is reused.
        for (int i = 0; i < blocks.tracks.size(); i++)
            blocks.tracks.get(i).saveFiles();
        File out = new File(wavPath);
        try {
            // When nothing has changed and the mix exists, the file is opened only to refresh
            // frameCount from its header.
            if (!dirty && out.exists()) {
                WavFile done = WavFile.open(out);
                done.close();
                frameCount = done.numFrames;
                return true;
            }
            ArrayList<WavFile> parts = new ArrayList<WavFile>();
            ArrayList<double[]> samples = new ArrayList<double[]>();
            ArrayList<Integer> volumes = new ArrayList<Integer>();
            long frames = 0;
            for (int i = 0; i < blocks.tracks.size(); i++) {
                RecordingTrack block = blocks.tracks.get(i);
                File f = new File(block.wavPath);
                WavFile in;
                double[] s;
                // A block's save, run on a background thread, holds the block while it rewrites its mix.
                synchronized (block) {
                    if (!f.exists())
                        continue;
                    in = WavFile.open(f);
                    try {
                        // The whole block is read into memory as interleaved doubles. For example,
                        // a stereo block of 44100 frames fills an array of 88200.
                        s = new double[(int) in.numFrames * in.numChannels];
                        in.readFrames(s, 0, (int) in.numFrames);
                    } finally {
                        in.close();
                    }
                }
                // The closed WavFile is kept only for its header fields: channels, frames, bits
                // and rate.
                parts.add(in);
                samples.add(s);
                volumes.add(block.volume);
                frames += in.numFrames;
            }
            frameCount = frames;
            if (frames == 0) {
                out.delete();
                dirty = false;
                return true;
            }
            WavFile first = parts.get(0);
            int channels = first.numChannels;
            // The output length is the sum of all blocks' frames, because the blocks play one
            // after another rather than on top of each other.
            WavFile mix = WavFile.create(out, channels, frames, first.validBits, first.sampleRate);
            try {
                double[] frame = new double[channels];
                for (int p = 0; p < parts.size(); p++) {
                    int inChannels = parts.get(p).numChannels;
                    // A volume of 100 copies samples unchanged, 50 halves them, and 0 writes
                    // silence of the same length.
                    double weight = volumes.get(p) / 100.0;
                    double[] s = samples.get(p);
                    for (int f = 0; f < parts.get(p).numFrames; f++) {
                        // Mapping channels: for a mono block in a stereo mix, inChannels is 1, so
                        // both c = 0 and c = 1 read s[f]. A stereo block in a mono mix contributes
                        // only its first channel.
                        for (int c = 0; c < channels; c++)
                            frame[c] = s[f * inChannels + Math.min(c, inChannels - 1)] * weight;
                        mix.write(frame, 0, 1);
                    }
                }
            } finally {
                mix.close();
            }
            fileExists = true;
            dirty = false;
            return true;
        } catch (WavFormatException e) {
            // A malformed block WAV leaves the project dirty, so the next mixDown rebuilds instead
            // of reusing the file on disk. Other IOExceptions propagate to the caller.
            dirty = true;
            return false;
        }
    }
}

/*
 * Decodes a WAV file through WavFile into one coarse peak level per frame for drawing, and can
 * copy a frame range of the same file to a new WAV. load opens the file, read fills sampleRate,
 * sampleCount and values while reporting progress, and the file is closed whether reading
 * finishes, is cancelled or throws. trimTo reopens the source by its path, so that file must still
 * exist.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A PCM WAV file read as one peak level (0..255) per frame of {@link #SAMPLES_PER_FRAME} samples.
 * The waveform views draw the levels; trimTo copies a range of whole frames into a new WAV file.
 */
public final class AudioSource {

    /** Samples per value-frame; getSamplesPerFrame returns it, the views divide the sample rate by it. */
    public static final int SAMPLES_PER_FRAME = 1024;

    private final File file;
    private int sampleRate;
    private long sampleCount;
    private int[] values;
    private int valueCount;

    private AudioSource(File file) {
        this.file = file;
    }

    /**
     * Reads the WAV at path. Progress (0..1) goes to the validator after each frame; when it
     * answers false, loading stops and null is returned. A file that is not PCM WAV throws. A null
     * path (no sound, as MainActivity.loadWave(null) passes to clear the preview) gives null.
     */
    public static AudioSource load(String path, AudioSourceValidator validator) throws IOException {
        if (path == null) return null;
        AudioSource source = new AudioSource(new File(path));
        WavFile wav = open(source.file);
        try {
            return source.read(wav, validator) ? source : null;
        } finally {
            wav.close();
        }
    }

    private static WavFile open(File file) throws IOException {
        try {
            return WavFile.open(file);
        } catch (WavFormatException e) {
            // Wraps format errors so callers deal only with IOException, keeping the message and
            // adding the file.
            throw new IOException(e.getMessage() + ": " + file, e);
        }
    }

    private boolean read(WavFile wav, AudioSourceValidator validator) throws IOException {
        sampleRate = (int) wav.sampleRate;
        sampleCount = wav.numFrames;
        // Rounds up so a partial last frame still gets a value: 2500 samples give (2500 + 1023) /
        // 1024 = 3 frames.
        valueCount = (int) ((sampleCount + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        values = new int[valueCount];
        // The loop scans count times numChannels values, so the buffer holds one frame's worth
        // across all channels.
        double[] samples = new double[SAMPLES_PER_FRAME * wav.numChannels];
        // An empty file gives valueCount 0, so the loop never runs, no progress is reported and
        // load returns a source with no values.
        for (int frame = 0; frame < valueCount; frame++) {
            // The last frame may be short: with 2500 samples, frame 2 asks for min(1024, 2500 -
            // 2048) = 452.
            int n = (int) Math.min(SAMPLES_PER_FRAME, sampleCount - (long) frame * SAMPLES_PER_FRAME);
            n = readFrames(wav, samples, n) * wav.numChannels;
            double peak = 0;
            for (int i = 0; i < n; i++) {
                peak = Math.max(peak, Math.abs(samples[i]));
            }
            // A peak of 0.5 stores (int) 127.5 = 127; anything at or above 1.0 is capped at 255.
            values[frame] = (int) Math.min(255, peak * 255);
            if (!validator.reportProgress((double) (frame + 1) / valueCount)) {
                return false;
            }
        }
        return true;
    }

    private static int readFrames(WavFile wav, double[] samples, int count) throws IOException {
        try {
            return wav.readFrames(samples, 0, count);
        } catch (WavFormatException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** Samples per value-frame. */
    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int[] getValues() {
        return values;
    }

    public int getValueCount() {
        return valueCount;
    }

    /**
     * Writes frames [startFrame, startFrame + numFrames) of this sound, clamped to the file, as a
     * PCM WAV in the same format.
     */
    public void trimTo(File to, int startFrame, int numFrames) throws IOException {
        // Converts frames to sample positions in long arithmetic and clamps: startFrame 5 on a
        // 2500-sample file gives first = min(2500, 5120) = 2500, and count then becomes 0.
        long first = Math.min(sampleCount, Math.max(0, (long) startFrame * SAMPLES_PER_FRAME));
        long count = Math.max(0, Math.min(sampleCount - first, (long) numFrames * SAMPLES_PER_FRAME));
        WavFile in = open(file);
        WavFile out = WavFile.create(to, in.numChannels, count, in.validBits, in.sampleRate);
        try {
            double[] samples = new double[SAMPLES_PER_FRAME * in.numChannels];
            // Reaches first by reading and discarding samples in frame-sized chunks.
            for (long skip = first; skip > 0; skip -= SAMPLES_PER_FRAME) {
                readFrames(in, samples, (int) Math.min(SAMPLES_PER_FRAME, skip));
            }
            for (long left = count; left > 0; left -= SAMPLES_PER_FRAME) {
                // Writes only as many sample frames as readFrames returned, so a short read writes
                // no stale buffer contents.
                out.write(samples, 0, readFrames(in, samples, (int) Math.min(SAMPLES_PER_FRAME, left)));
            }
        } finally {
            in.close();
            out.close();
        }
    }
}

package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A PCM WAV file read as one peak level (0..255) per frame of {@link #SAMPLES_PER_FRAME} samples.
 * The waveform views draw the levels; trimTo copies a range of whole frames into a new WAV file.
 */
public final class AudioSource {

    /** Samples per value-frame; getDuration returns it, the views divide the sample rate by it. */
    public static final int SAMPLES_PER_FRAME = 1024;

    private final File file;
    private int channels, sampleRate, blockAlign, bits;
    private long dataOffset, sampleCount;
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
        try (InputStream in = new BufferedInputStream(new FileInputStream(source.file))) {
            return source.read(in, validator) ? source : null;
        }
    }

    private boolean read(InputStream in, AudioSourceValidator validator) throws IOException {
        byte[] head = new byte[12];
        readFully(in, head, 12);
        if (le(head, 0, 4) != 0x46464952L || le(head, 8, 4) != 0x45564157L) {
            throw new IOException("Not a WAV file: " + file);
        }
        long pos = 12;
        long dataSize = -1;
        byte[] chunk = new byte[8];
        while (dataSize < 0) {
            readFully(in, chunk, 8);
            long id = le(chunk, 0, 4), size = le(chunk, 4, 4);
            pos += 8;
            if (id == 0x20746d66L) { // "fmt "
                byte[] fmt = new byte[(int) size];
                readFully(in, fmt, fmt.length);
                int format = (int) le(fmt, 0, 2);
                if (size < 16 || (format != 1 && format != 0xFFFE)) {
                    throw new IOException("Not PCM audio: " + file);
                }
                channels = (int) le(fmt, 2, 2);
                sampleRate = (int) le(fmt, 4, 4);
                blockAlign = (int) le(fmt, 12, 2);
                bits = (int) le(fmt, 14, 2);
            } else if (id == 0x61746164L) { // "data"
                dataSize = size;
                size = 0;
            } else {
                skipFully(in, size);
            }
            // chunks are word aligned
            if ((size & 1) == 1) skipFully(in, 1);
            pos += size + (size & 1);
        }
        if (blockAlign <= 0 || channels <= 0 || sampleRate <= 0) {
            throw new IOException("No format chunk: " + file);
        }
        dataOffset = pos;
        sampleCount = Math.min(dataSize, file.length() - pos) / blockAlign;
        valueCount = (int) ((sampleCount + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        values = new int[valueCount];

        int bytesPerSample = blockAlign / channels;
        double fullScale = bytesPerSample == 1 ? 128 : (double) (1L << (bytesPerSample * 8 - 1));
        byte[] buffer = new byte[SAMPLES_PER_FRAME * blockAlign];
        for (int frame = 0; frame < valueCount; frame++) {
            int length = (int) Math.min(SAMPLES_PER_FRAME, sampleCount - (long) frame * SAMPLES_PER_FRAME)
                    * blockAlign;
            readFully(in, buffer, length);
            long peak = 0;
            for (int i = 0; i < length; i += bytesPerSample) {
                long sample = le(buffer, i, bytesPerSample);
                // 8-bit samples are unsigned; wider ones signed
                sample = bytesPerSample == 1 ? sample - 128 : (sample << (64 - 8 * bytesPerSample)) >> (64 - 8 * bytesPerSample);
                peak = Math.max(peak, Math.abs(sample));
            }
            values[frame] = (int) Math.min(255, peak * 255 / fullScale);
            if (!validator.reportProgress((double) (frame + 1) / valueCount)) {
                return false;
            }
        }
        return true;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** Samples per value-frame. */
    public int getDuration() {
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
        long first = Math.min(sampleCount, Math.max(0, (long) startFrame * SAMPLES_PER_FRAME));
        long count = Math.max(0, Math.min(sampleCount - first, (long) numFrames * SAMPLES_PER_FRAME));
        long dataSize = count * blockAlign;
        byte[] header = new byte[44];
        put(header, 0, 0x46464952L, 4);
        put(header, 4, 36 + dataSize + (dataSize & 1), 4);
        put(header, 8, 0x45564157L, 4);
        put(header, 12, 0x20746d66L, 4);
        put(header, 16, 16, 4);
        put(header, 20, 1, 2);
        put(header, 22, channels, 2);
        put(header, 24, sampleRate, 4);
        put(header, 28, (long) sampleRate * blockAlign, 4);
        put(header, 32, blockAlign, 2);
        put(header, 34, bits, 2);
        put(header, 36, 0x61746164L, 4);
        put(header, 40, dataSize, 4);
        try (InputStream in = new BufferedInputStream(new FileInputStream(file));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(to))) {
            out.write(header);
            skipFully(in, dataOffset + first * blockAlign);
            byte[] buffer = new byte[8192];
            for (long left = dataSize; left > 0; ) {
                int n = (int) Math.min(buffer.length, left);
                readFully(in, buffer, n);
                out.write(buffer, 0, n);
                left -= n;
            }
            if ((dataSize & 1) == 1) out.write(0);
        }
    }

    private static long le(byte[] b, int pos, int n) {
        long v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (b[pos + i] & 0xFF);
        return v;
    }

    private static void put(byte[] b, int pos, long v, int n) {
        for (int i = 0; i < n; i++) b[pos + i] = (byte) (v >> (8 * i));
    }

    private static void readFully(InputStream in, byte[] b, int n) throws IOException {
        for (int off = 0; off < n; ) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new EOFException("Truncated WAV file");
            off += r;
        }
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) {
                if (in.read() < 0) throw new EOFException("Truncated WAV file");
                s = 1;
            }
            n -= s;
        }
    }
}

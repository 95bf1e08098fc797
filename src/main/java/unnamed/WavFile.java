/*
 * Converts between PCM WAV files and interleaved double samples. open walks the RIFF chunks up to
 * the data chunk and leaves the stream at the first sample. create writes a fixed 44-byte header
 * and opens the file for output. Both set floatScale and floatOffset, which readFrames and write
 * use to map integer samples to and from -1..1, and both count frames in frameCounter against
 * numFrames. The shared buffer holds header bytes, then one sample at a time when reading, or up
 * to 4096 bytes of pending output when writing; close flushes it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and writes uncompressed PCM WAV files as doubles between -1 and 1. A file is opened for
 * reading with open(File). For writing, the caller fills the public format fields, writes the
 * header itself, sets ioState to WRITING and then calls write and close.
 */
public class WavFile {

    public File file;
    public WavIOState ioState;
    /**
     * validBits rounded up to whole bytes, for example 12 bits → 2 bytes.
     */
    public int bytesPerSample;
    public long numFrames;
    public FileOutputStream outputStream;
    public int numChannels;
    public long sampleRate;
    /**
     * Bytes per frame, which is bytesPerSample × numChannels, for example 2 × 2 = 4.
     */
    public int blockAlign;
    public int validBits;
    public byte[] buffer = new byte[4096];
    /**
     * Count of output bytes waiting in buffer; only write and close use it.
     */
    public int bufferPointer;
    /**
     * Running total of bytes taken through readFully, header bytes included.
     */
    public int bytesRead;
    /**
     * Frames read or written so far; it persists across calls, so successive reads or writes
     * continue where the last one stopped.
     */
    public long frameCounter;
    public double floatScale;
    public double floatOffset;
    /**
     * Set when the data size is odd, so that close appends one pad byte and keeps the chunk at an
     * even length.
     */
    public boolean wordAlignAdjust;
    private InputStream inputStream;

    public WavFile() {
    }

    /**
     * Opens a WAV file for reading: its fmt chunk gives the format and its data chunk the frames.
     */
    public static WavFile open(File file) throws IOException, WavFormatException {
        WavFile wav = new WavFile();
        wav.file = file;
        wav.inputStream = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] b = wav.buffer;
            // The first 12 bytes hold the RIFF tag, the overall size and the WAVE tag; the overall
            // size is not checked.
            if (wav.readFully(b, 12) < 12)
                throw new WavFormatException("Not enough wav file bytes for header");
            // The tags are compared as little-endian integers, the same constants that create
            // writes.
            if (getLittleEndian(b, 0, 4) != 0x46464952L || getLittleEndian(b, 8, 4) != 0x45564157L)
                throw new WavFormatException("Not a RIFF WAVE file");
            boolean hasFormat = false;
            // Each chunk starts with an 8-byte header holding a 4-byte id and a 4-byte size.
            while (true) {
                if (wav.readFully(b, 8) < 8)
                    throw new WavFormatException("Did not find a data chunk");
                long id = getLittleEndian(b, 0, 4);
                long size = getLittleEndian(b, 4, 4);
                // Chunk bodies are padded to an even length, so a size of 17 skips 18 bytes and
                // the next header is read at the right place.
                long padded = size + (size % 2);
                if (id == 0x20746D66L) { // "fmt "
                    // Only the first 16 bytes of the fmt body are read; a longer fmt chunk, say
                    // size 18, has its remaining 2 bytes skipped further down.
                    if (size < 16 || wav.readFully(b, 16) < 16)
                        throw new WavFormatException("Short fmt chunk");
                    if (getLittleEndian(b, 0, 2) != 1)
                        throw new WavFormatException("Compression code not supported");
                    wav.numChannels = (int) getLittleEndian(b, 2, 2);
                    wav.sampleRate = getLittleEndian(b, 4, 4);
                    // The byte rate at offset 8 is not read; blockAlign and validBits are enough
                    // to decode the samples.
                    wav.blockAlign = (int) getLittleEndian(b, 12, 2);
                    wav.validBits = (int) getLittleEndian(b, 14, 2);
                    if (wav.numChannels == 0)
                        throw new WavFormatException("Number of channels specified in header is equal to zero");
                    if (wav.validBits < 2 || wav.validBits > 64)
                        throw new WavFormatException("Valid bits specified in header is out of range");
                    // For example 16 bits on 2 channels gives 2 bytes per sample, and blockAlign
                    // must then be 4.
                    wav.bytesPerSample = (wav.validBits + 7) / 8;
                    if (wav.blockAlign != wav.bytesPerSample * wav.numChannels)
                        throw new WavFormatException("Block align does not match the format");
                    wav.skip(padded - 16);
                    hasFormat = true;
                } else if (id == 0x61746164L) { // "data"
                    // Without an fmt chunk blockAlign would still be zero, and the frame count
                    // below would divide by zero.
                    if (!hasFormat)
                        throw new WavFormatException("Data chunk found before format chunk");
                    // The frame count comes from the declared size, for example 88200 bytes / 4 =
                    // 22050 frames; if the file holds fewer bytes, readFrames fails when it runs
                    // out.
                    wav.numFrames = size / wav.blockAlign;
                    break;
                } else {
                    wav.skip(padded);
                }
            }
        } catch (IOException | WavFormatException e) {
            // The file is closed before the error is passed on, so a failed open leaves no stream
            // behind.
            wav.inputStream.close();
            throw e;
        }
        // Samples above 8 bits are signed; the scale is the largest positive value, e.g. 16 bits →
        // 32767, so 32767 reads as 1.0. 8-bit samples are unsigned: scale 127.5 and offset 1 map 0
        // → -1 and 255 → 1.
        if (wav.validBits > 8) {
            wav.floatOffset = 0;
            wav.floatScale = Long.MAX_VALUE >> (64 - wav.validBits);
        } else {
            wav.floatOffset = 1;
            wav.floatScale = 0.5 * ((1 << wav.validBits) - 1);
        }
        wav.frameCounter = 0;
        wav.ioState = WavIOState.READING;
        return wav;
    }

    /**
     * Creates file and writes the header of a 16-byte fmt chunk PCM WAV of the given format, ready
     * for write.
     */
    public static WavFile create(File file, int numChannels, long numFrames, int validBits, long sampleRate)
            throws IOException {
        WavFile wav = new WavFile();
        wav.file = file;
        wav.numChannels = numChannels;
        wav.numFrames = numFrames;
        wav.validBits = validBits;
        wav.sampleRate = sampleRate;
        // For example 2 channels at 24 bits → 3 bytes per sample, so blockAlign is 6.
        wav.bytesPerSample = (validBits + 7) / 8;
        wav.blockAlign = wav.bytesPerSample * numChannels;
        long dataSize = wav.blockAlign * numFrames;
        // An odd size needs both an odd blockAlign and an odd frame count, for example mono 8-bit
        // with 1001 frames.
        wav.wordAlignAdjust = dataSize % 2 == 1;
        byte[] b = wav.buffer;
        putLittleEndian(0x46464952L, b, 0, 4); // "RIFF"
        // The RIFF size counts everything after its own 8 bytes: WAVE (4) + fmt chunk (24) + data
        // header (8) = 36, plus the data and the pad byte; mono 16-bit with 44100 frames gives
        // 88236.
        putLittleEndian(36 + dataSize + (wav.wordAlignAdjust ? 1 : 0), b, 4, 4);
        putLittleEndian(0x45564157L, b, 8, 4); // "WAVE"
        putLittleEndian(0x20746D66L, b, 12, 4); // "fmt "
        // An fmt body length of 16 and format code 1, the same values open requires.
        putLittleEndian(16, b, 16, 4);
        putLittleEndian(1, b, 20, 2);
        putLittleEndian(numChannels, b, 22, 2);
        putLittleEndian(sampleRate, b, 24, 4);
        // The byte rate, for example 2 × 44100 = 88200.
        putLittleEndian(wav.blockAlign * sampleRate, b, 28, 4);
        putLittleEndian(wav.blockAlign, b, 32, 2);
        putLittleEndian(validBits, b, 34, 2);
        putLittleEndian(0x61746164L, b, 36, 4); // "data"
        putLittleEndian(dataSize, b, 40, 4);
        // The file is opened only once the header is built, and the 44 header bytes go out
        // directly rather than through the sample buffer.
        wav.outputStream = new FileOutputStream(file);
        wav.outputStream.write(b, 0, 44);
        // The same mapping as open, so samples read from one file and written to another keep
        // their values.
        wav.floatOffset = validBits > 8 ? 0 : 1;
        wav.floatScale = validBits > 8 ? Long.MAX_VALUE >> (64 - validBits) : 0.5 * ((1 << validBits) - 1);
        wav.ioState = WavIOState.WRITING;
        return wav;
    }

    /**
     * Reads up to count frames, channels interleaved, into samples from offset on. Returns the
     * number of frames read, fewer at the end of the data.
     */
    public int readFrames(double[] samples, int offset, int count) throws IOException, WavFormatException {
        if (ioState != WavIOState.READING)
            throw new IOException("Cannot read from WavFile instance");
        int read = 0;
        // Stops at count or at numFrames, whichever comes first; the return value is 0 once all
        // frames are read.
        for (; read < count && frameCounter < numFrames; read++, frameCounter++) {
            for (int c = 0; c < numChannels; c++) {
                // Each sample is read on its own into the start of buffer.
                if (readFully(buffer, bytesPerSample) < bytesPerSample)
                    throw new WavFormatException("Not enough data available");
                long value = getLittleEndian(buffer, 0, bytesPerSample);
                if (validBits > 8) // signed samples: extend the sign of the top byte
                    value = (value << (64 - 8 * bytesPerSample)) >> (64 - 8 * bytesPerSample);
                // offset advances numChannels times per frame, so the array needs count ×
                // numChannels slots from offset onward.
                samples[offset++] = value / floatScale - floatOffset;
            }
        }
        return read;
    }

    /**
     * Writes count frames from samples, channels interleaved, starting at offset. Stops at
     * numFrames and returns the number of frames written.
     */
    public int write(double[] samples, int offset, int count) throws IOException {
        if (ioState != WavIOState.WRITING)
            throw new IOException("Cannot write to WavFile instance");
        int written = 0;
        for (; written < count && frameCounter < numFrames; written++, frameCounter++) {
            for (int c = 0; c < numChannels; c++) {
                // The inverse of reading: for 16 bits, 0.5 → round(16383.5) = 16384; for 8 bits,
                // 0.0 → round(127.5) = 128.
                long value = Math.round(floatScale * (floatOffset + samples[offset++]));
                // The buffer is flushed only when the next sample would not fit, so bytes reach
                // the file when the buffer fills or on close.
                if (bufferPointer + bytesPerSample > buffer.length) {
                    outputStream.write(buffer, 0, bufferPointer);
                    bufferPointer = 0;
                }
                // Only the low bytes are kept, so negative values come out in two's complement.
                putLittleEndian(value, buffer, bufferPointer, bytesPerSample);
                bufferPointer += bytesPerSample;
            }
        }
        return written;
    }

    public void close() throws IOException {
        // Each stream is set to null once closed, so a second close skips it.
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
        if (outputStream != null) {
            // Pending samples go out before the pad byte, which must follow the data.
            if (bufferPointer > 0)
                outputStream.write(buffer, 0, bufferPointer);
            if (wordAlignAdjust)
                outputStream.write(0);
            outputStream.close();
            outputStream = null;
        }
        ioState = WavIOState.CLOSED;
    }

    /**
     * Stores the low count bytes of value at buffer[pos], least significant first.
     */
    public static void putLittleEndian(long value, byte[] buffer, int pos, int count) {
        // For example value 0x1234 with count 2 stores 0x34, then 0x12.
        for (int i = 0; i < count; i++) {
            buffer[pos + i] = (byte) (value & 0xFF);
            value >>= 8;
        }
    }

    /**
     * Builds the value from the last byte down to the first; the result is unsigned, so 0xFF 0xFF
     * gives 65535 and readFrames sign-extends it itself.
     */
    static long getLittleEndian(byte[] buffer, int pos, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--)
            value = (value << 8) | (buffer[pos + i] & 0xFF);
        return value;
    }

    /**
     * Loops because a single read may return fewer bytes than asked; at end of stream it returns
     * the short count instead of throwing.
     */
    private int readFully(byte[] b, int count) throws IOException {
        int total = 0;
        while (total < count) {
            int n = inputStream.read(b, total, count - total);
            if (n < 0)
                break;
            total += n;
        }
        bytesRead += total;
        return total;
    }

    private void skip(long count) throws IOException {
        // Stops when skip makes no progress, for example at end of file; the next header read then
        // comes up short.
        while (count > 0) {
            long n = inputStream.skip(count);
            if (n <= 0)
                return;
            count -= n;
        }
    }
}

/*
 * Streams microphone samples into a RandomAccessFile through a reader that reposts itself on a
 * main-looper handler. The constructor sizes the AudioRecord buffer and framePeriod. StopTask's
 * constructor posts the first read, and the task itself ends the take. Each read appends whatever
 * AudioRecord returned and adds it to payloadSize, which stop() writes into the header's two size
 * fields before closing. state gates everything: the reader works only while RECORDING, stop acts
 * only then, and release picks stopping or discarding by it.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into an uncompressed WAV file for one Segment. The caller writes the
 * header, sets READY and starts audioRecord; from then on one buffer of framePeriod frames is read
 * each framePeriod and appended to the file until stop() patches the sizes and closes it.
 */
public class WavRecorder {

    /** Interval in ms between two reads of the microphone, before the platform minimum. */
    static final int TIMER_INTERVAL = 120;

    public int stopDelay = -1;
    public RecorderState state;
    /**
     * Chooses between the AudioRecord-and-file path and mediaRecorder in stop and release.
     */
    public boolean uncompressed = true;
    public AudioRecord audioRecord;
    public MediaRecorder mediaRecorder;
    public String filePath;
    public RandomAccessFile randomAccessWriter;
    public short channels = 1;
    public int sampleRate = 44100;
    public short bitsPerSample = 16;
    /**
     * Frames per read; it also sets the delay between reads.
     */
    public int framePeriod;
    /**
     * Not set here; each read asks for buffer.length bytes.
     */
    public byte[] buffer;
    public Runnable stopTask;
    /**
     * Bytes of sample data appended so far, excluding the header.
     */
    public int payloadSize;
    /**
     * Bound to the main looper, so the reader and StopTask run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    final Segment segment;

    /** Appends one buffer of samples while recording and comes back when the next is due. */
    final Runnable reader = new Runnable() {
        @Override
        public void run() {
            // A reader still queued after the take ended does nothing and is not reposted.
            if (state != RecorderState.RECORDING)
                return;
            try {
                int n = audioRecord.read(buffer, 0, buffer.length);
                // read can return 0 or a negative error code; only positive counts are written and
                // counted.
                if (n > 0) {
                    randomAccessWriter.write(buffer, 0, n);
                    payloadSize += n;
                }
            } catch (IOException e) {
                // A write failure ends the loop without reposting.
                state = RecorderState.ERROR;
                return;
            }
            // Waits one period before the next read: 5292 × 1000 / 44100 = 120 ms.
            handler.postDelayed(this, framePeriod * 1000L / sampleRate);
        }
    };

    /**
     * Mono 16-bit PCM at 44.1 kHz from the microphone into filePath. The AudioRecord buffer holds
     * two read periods, or the platform's minimum if that is larger.
     */
    public WavRecorder(Segment segment, String filePath) {
        this.segment = segment;
        this.filePath = filePath;
        // 44100 × 120 / 1000 = 5292 frames per read.
        framePeriod = sampleRate * TIMER_INTERVAL / 1000;
        // Two periods of 2-byte mono frames: 5292 × 2 × 16 × 1 / 8 = 21168 bytes.
        int bufferSize = framePeriod * 2 * bitsPerSample * channels / 8;
        int min = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize < min) {
            bufferSize = min;
            // When the platform minimum wins, each period becomes half the buffer, e.g. a
            // 32000-byte minimum → 8000 frames, read every 181 ms.
            framePeriod = bufferSize / (2 * bitsPerSample * channels / 8);
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            state = RecorderState.INITIALIZING;
        } catch (RuntimeException e) {
            // A rejected AudioRecord leaves the recorder in ERROR rather than throwing to the
            // caller.
            state = RecorderState.ERROR;
        }
    }

    /**
     * Ends a running take: stops the microphone, writes the RIFF size (36 + payload) at offset 4
     * and the data size at offset 40, and closes the file. Returns false when nothing was
     * recording, so a second call does nothing.
     */
    boolean stop() {
        if (state != RecorderState.RECORDING)
            return false;
        // Both callbacks are removed first, so neither a read nor the stop task runs after the
        // file is closed.
        handler.removeCallbacks(reader);
        if (stopTask != null)
            handler.removeCallbacks(stopTask);
        try {
            if (uncompressed) {
                audioRecord.stop();
                randomAccessWriter.seek(4);
                // RandomAccessFile writes ints big-endian; reversing the bytes stores them
                // little-endian. Two seconds of mono 16-bit is 176400 bytes, so 176436 goes at
                // offset 4.
                randomAccessWriter.writeInt(Integer.reverseBytes(36 + payloadSize));
                randomAccessWriter.seek(40);
                randomAccessWriter.writeInt(Integer.reverseBytes(payloadSize));
                randomAccessWriter.close();
            } else {
                mediaRecorder.stop();
            }
            state = RecorderState.STOPPED;
        } catch (IOException | RuntimeException e) {
            // Returns true even after a failure, because the take has ended either way.
            state = RecorderState.ERROR;
        }
        return true;
    }

    /**
     * Frees the microphone. A take still running is stopped first; a file prepared but never
     * recorded is closed and deleted.
     */
    public void release() {
        if (state == RecorderState.RECORDING) {
            stop();
        } else if (state == RecorderState.READY && uncompressed && randomAccessWriter != null) {
            try {
                randomAccessWriter.close();
            } catch (IOException e) {
            }
            // A file that was prepared but holds no take is removed.
            new java.io.File(filePath).delete();
        }
        if (audioRecord != null)
            audioRecord.release();
        if (mediaRecorder != null)
            mediaRecorder.release();
    }

    /**
     * Posted to end a take after stopDelay ms. Creating it arms the periodic read. When it ends
     * the take, the segment's button is enabled and clicked, so the take is finished the same way
     * as by a second tap.
     */
    public static class StopTask implements Runnable {
        final WavRecorder recorder;

        public StopTask(WavRecorder recorder) {
            this.recorder = recorder;
            // The first read comes one period after construction, e.g. 120 ms.
            recorder.handler.postDelayed(recorder.reader, recorder.framePeriod * 1000L / recorder.sampleRate);
        }

        @Override
        public void run() {
            // stop() returns true only if this task ended a running take; if a tap already ended
            // it, the button is not clicked again.
            if (recorder.stop() && recorder.segment.button != null) {
                recorder.segment.button.setEnabled(true);
                recorder.segment.button.performClick();
            }
        }
    }
}

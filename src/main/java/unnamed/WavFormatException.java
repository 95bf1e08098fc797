/*
 * Raised by WavFile.open and readFrames for unusable headers or data.
 */
package unnamed;

/**
 * A WAV file whose header or format WavFile cannot handle.
 */
public class WavFormatException extends Exception {
    public WavFormatException(String message) {
        super(message);
    }
}

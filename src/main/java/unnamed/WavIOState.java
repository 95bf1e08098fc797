/*
 * Checked by readFrames and write before they touch the streams.
 */
package unnamed;

/**
 * What a WavFile is doing with its file.
 */
public enum WavIOState {
    READING, WRITING, CLOSED
}

/*
 * The constants hold no data; a WavRecorder moves through them as it records one take.
 */
package unnamed;

/**
 * States of a WavRecorder: INITIALIZING after construction, READY once the header is written,
 * RECORDING while samples are read, STOPPED after the sizes are patched, ERROR on any failure.
 */
public enum RecorderState {
    INITIALIZING, READY, RECORDING, ERROR, STOPPED
}

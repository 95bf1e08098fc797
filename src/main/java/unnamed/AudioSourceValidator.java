/*
 * Lets a caller follow and cancel AudioSource.load frame by frame.
 */
package unnamed;

/**
 * Told the fraction (0 to 1) of a file that AudioSource.load has decoded so far. Returning false
 * asks the load to stop.
 */
public interface AudioSourceValidator {
    boolean reportProgress(double ratio);
}

/*
 * Single-method contract that takes an input array and an output array to write into.
 */
package unnamed;

/** A step that rewrites its state in place; StateRoundFunction is one. */
public interface Permutation {
    void apply(byte[] input, byte[] output);
}

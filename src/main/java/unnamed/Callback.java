package unnamed;

/**
 * Simple abstract interface for callbacks.
 */
public interface Callback {
    /**
     * Execute callback.
     */
    void onClick();
}

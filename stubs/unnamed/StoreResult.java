package unnamed;

/**
 * Stand-in for Play Billing's BillingResult (not served): 0 OK, 1 cancelled by the user,
 * 5 developer error, 8 item not owned, -1 service disconnected.
 */
public final class StoreResult {
    /**
     * Holds only the code; the library's BillingResult also carries a debug message.
     */
    public final int responseCode;

    public StoreResult(int responseCode) {
        this.responseCode = responseCode;
    }
}

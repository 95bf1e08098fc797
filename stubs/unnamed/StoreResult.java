package unnamed;

/**
 * Stand-in for Play Billing's BillingResult (not served): 0 OK, 1 cancelled by the user,
 * -1 service disconnected, 7 item already owned.
 */
public final class StoreResult {
    public final int responseCode;

    public StoreResult(int responseCode) {
        this.responseCode = responseCode;
    }
}

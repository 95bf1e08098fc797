package unnamed;

/**
 * Stand-in for Play Billing's ConsumeParams (not served).
 */
public final class ConsumeRequest {
    public String purchaseToken;
    public String payload;
}

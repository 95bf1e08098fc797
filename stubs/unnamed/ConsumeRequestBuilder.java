/*
 * Only public fields; the library's ConsumeParams.Builder offers setPurchaseToken and build().
 */
package unnamed;

/**
 * Stand-in for Play Billing's ConsumeParams.Builder (not served).
 */
public final class ConsumeRequestBuilder {
    public String purchaseToken;
    public String payload;
}

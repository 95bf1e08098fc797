package unnamed;

/**
 * Stand-in for Play Billing's BillingClientStateListener (not served).
 */
public interface BillingSetupListener {
    void onSetupFinished(StoreResult result);

    void onBillingServiceDisconnected();
}

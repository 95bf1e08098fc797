package unnamed;

/**
 * The premium product, as the main screen names it.
 */
public class SkuBuilder extends PremiumProduct {
}

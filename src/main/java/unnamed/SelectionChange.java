/*
 * Immutable record of one selection update: the record touched, null after a clear, and whether
 * any item is checked afterwards.
 */
package unnamed;

public final class SelectionChange {
    private final PurchaseRecord item;
    private final boolean checked;

    public SelectionChange(PurchaseRecord item, boolean checked) {
        this.item = item;
        this.checked = checked;
    }
}

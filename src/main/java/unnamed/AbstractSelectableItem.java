/*
 * Adds selectable and enabled flags to a list item, both true after construction, and includes
 * them in equality and hashing on top of BaseListItem's.
 */
package unnamed;

public abstract class AbstractSelectableItem<Item extends AbstractSelectableItem<Item, VH>, VH extends AbstractSelectableViewHolder<Item>> extends BaseListItem<Item, VH> {
    public boolean enabled;
    public boolean selectable;

    public AbstractSelectableItem() {
        this.selectable = true;
        this.enabled = true;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final AbstractSelectableItem abstractSelectableItem = (AbstractSelectableItem)o;
        return this.selectable == abstractSelectableItem.selectable && this.enabled == abstractSelectableItem.enabled;
    }

    @Override
    public int hashCode() {
        // If the super hash is h and both flags are true, this gives (31h + 1) * 31 + 1 = 961h +
        // 32.
        return ((super.hashCode() * 31 + (this.selectable ? 1 : 0)) * 31 + (this.enabled ? 1 : 0));
    }
}

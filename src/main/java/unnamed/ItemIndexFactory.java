/*
 * Creates a new ItemIndex over the provided ProductSource on each get.
 */
package unnamed;

public final class ItemIndexFactory
        implements Factory {
    private final InstanceProvider<ProductSource> source;

    public ItemIndexFactory(InstanceProvider<ProductSource> source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return new ItemIndex(source.get());
    }
}

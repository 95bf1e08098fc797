package unnamed;

/**
 * {@linkplain HolderProvider} contract that grants access to <b>ViewHolder</b>
 *
 */
public interface HolderProvider<T extends TextViewHolder> {
    /**
     * @return {@linkplain T} holder.
     */
    T getHolder();
}

package unnamed;

/**
 * <b>ActionListener</b> defines an behavior for an component so it can response to action performed in a referenced view.
 */
public interface ActionListener<T extends ToolbarViewHolder> extends HolderProvider<T> {

    /**
     * Called when the left action view of the {@linkplain ToolbarViewHolder} is clicked.
     */
    void onLeftAction();

    /**
     * Called when the right action view of the {@linkplain ToolbarViewHolder} is clicked.
     */
    void onRightAction();
}

/*
 * Toolbar holder with optional left and right action views beside the title. bindView looks the
 * views up and routes their clicks to the host activity when it implements ActionListener. The
 * show and visibility methods then adjust those views and throw when a view was never bound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public abstract class ToolbarViewHolder extends TextViewHolder {
    protected View leftAction;
    protected View rightAction;

    public ToolbarViewHolder(BaseMvpActivity activity) {
        super(activity);
    }

    /**
     * Final, so the title is always bound before the actions; an id of -1 marks an action the
     * layout lacks, leaving its field null.
     */
    @Override
    protected final void bindView(View view) {
        super.bindView(view);
        int leftActionId = leftActionId();
        if (leftActionId != -1) {
            this.leftAction = view.findViewById(leftActionId);
        }
        if (leftAction != null) {
            leftAction.setOnClickListener(v -> onLeftClick(v));
        }


        int rightActionId = rightActionId();
        if (rightActionId != -1) {
            this.rightAction = view.findViewById(rightActionId);
        }
        if (rightAction != null) {
            rightAction.setOnClickListener(v -> onRightClick(v));
        }
    }

    public final void showLeftIcon() {
        if (this.leftAction == null) {
            throw new NullPointerException("vLeftAction == null");
        } else if (leftAction instanceof ImageView) {
            ((ImageView) leftAction).setImageResource(R.drawable.ic_back);
        } else {
            throw new ClassCastException("vLeftAction not instanceof ImageView");
        }
    }


    /**
     * Makes the left view visible, clickable and fully opaque, undoing a hidden, disabled or faded
     * state.
     */
    public final void showLeftAction() {
        if (leftAction == null) {
            throw new NullPointerException("vLeftAction == null");
        }
        leftAction.setVisibility(View.VISIBLE);
        if (leftAction == null) {
            throw new NullPointerException("vLeftAction == null");
        }
        leftAction.setEnabled(true);
        leftAction.setAlpha(1.0F);
    }

    /**
     * With false the view becomes GONE yet stays enabled and opaque, so showing it again needs no
     * other call.
     */
    public final void setRightVisible(boolean visible) {
        if (rightAction == null) {
            throw new NullPointerException("vRightAction == null");
        }
        rightAction.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (rightAction == null) {
            throw new NullPointerException("vRightAction == null");
        }
        rightAction.setEnabled(true);
        rightAction.setAlpha(1.0F);
    }

    /**
     * Clicks are ignored when the host activity does not implement ActionListener.
     */
    private void onRightClick(View button) {
        if (activity instanceof ActionListener) {
            ((ActionListener) activity).onRightAction();
        }
    }

    private void onLeftClick(View button) {
        if (activity instanceof ActionListener) {
            ((ActionListener) activity).onLeftAction();
        }
    }

    /**
     * Return -1 when the layout has no left action.
     */
    protected abstract int leftActionId();

    protected abstract int rightActionId();
}

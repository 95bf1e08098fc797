package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * <b>ViewHolder</b> class that wraps a view that will be added to host component.
 */
public abstract class ViewHolder {
    protected final BaseMvpActivity activity;
    public View rootView;

    public ViewHolder(BaseMvpActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflater the View from  layoutId() and calls bindView method for initialization.
     */
    public final void inflateView() {
        // The activity supplies the inflater, so this requires an attached activity.
        LayoutInflater inflater =
                (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Fails right away if the service is unavailable, instead of failing later.
        if (inflater == null) {
            throw new NullPointerException("inflater == null");
        }
        // Inflated with a null parent, so the root's XML layout params are dropped and the host
        // adds the view with its own params.
        this.rootView = inflater.inflate(layoutId(), null);

        // invoke bind to initialize views in the holder
        bindView(rootView);
    }


    /**
     * Binds rootView to the ViewHolder by assigning values to outer UI components
     */
    protected void bindView(View view) {

    }

    /**
     * @return Resource for the view that will be showed and managed by ViewHolder
     */
    protected abstract int layoutId();

}

/*
 * Wraps one ShowcaseView.Builder and passes target, title, body and style straight to it, while
 * keeping the host and the centering flag for itself. Each setter returns the builder so calls can
 * be chained. build() hands the prepared library builder and the kept values to TipPopup, which
 * creates the view.
 */
package unnamed;

import android.app.Activity;

import com.github.amlcurran.showcaseview.ShowcaseView;

/** Builds a TipPopup: a ShowcaseView over the target with a title, a body and one button styled by a theme. */
public class TipPopupBuilder {
    private final ShowcaseView.Builder builder;
    private TutorialHost host;
    private boolean centered;

    public TipPopupBuilder(Activity activity) {
        builder = new ShowcaseView.Builder(activity);
    }

    public TipPopupBuilder setTarget(TipTarget target) {
        builder.setTarget(target);
        return this;
    }

    public TipPopupBuilder setTitle(int resId) {
        builder.setContentTitle(resId);
        return this;
    }

    public TipPopupBuilder setBody(int resId) {
        builder.setContentText(resId);
        return this;
    }

    /**
     * The style resource is set on the whole showcase, and the button is drawn with it.
     */
    public TipPopupBuilder setButton(int styleRes) {
        builder.setStyle(styleRes);
        return this;
    }

    /**
     * Without this call the host stays null, and the popup is built with no host.
     */
    public TipPopupBuilder setListener(TutorialHost host) {
        this.host = host;
        return this;
    }

    /**
     * Stored here and applied by TipPopup after the view is built.
     */
    public TipPopupBuilder centered() {
        centered = true;
        return this;
    }

    public TipPopup build() {
        return new TipPopup(builder, host, centered);
    }
}

/*
 * Wraps one ShowcaseView and registers itself as both its button click listener and its event
 * listener. A click, hide() or dismiss() all lead into the guarded hide(). The library's hide
 * event is what calls the host to move on. The shown flag is the only state, and it keeps repeated
 * closes from hiding the view again.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

/**
 * One tutorial tip on a ShowcaseView. Closing it, by its button or by hide()/dismiss(), tells the
 * host once, which then shows the next tip.
 */
public class TipPopup extends SimpleShowcaseEventListener implements View.OnClickListener {
    public final ShowcaseView view;
    private final TutorialHost host;
    /**
     * Starts true, so a hide() that comes before any show() still hides the view.
     */
    private boolean shown = true;

    TipPopup(ShowcaseView.Builder builder, TutorialHost host, boolean centered) {
        this.host = host;
        // Registering this object for both roles sends button clicks to onClick and hide events to
        // onShowcaseViewHide.
        view = builder.setOnClickListener(this).setShowcaseEventListener(this).build();
        view.setShouldCentreText(centered);
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        shown = true;
        view.show();
    }

    public void hide() {
        // A second hide() returns here without touching the view again.
        if (!shown)
            return;
        shown = false;
        view.hide();
    }

    public void dismiss() {
        hide();
    }

    public void setStyle(int styleRes) {
        view.setStyle(styleRes);
    }

    public void setButtonPosition(RelativeLayout.LayoutParams params) {
        view.setButtonPosition(params);
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView showcaseView) {
        // The next tutorial step is driven from the view's hide event, not from hide() itself.
        host.runTutorialStep();
    }
}

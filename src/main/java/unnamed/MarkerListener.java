package unnamed;

import com.privotro.app.view.MarkerView;

/**
 * Callbacks for touching, moving, releasing and focusing a MarkerView.
 */
public interface MarkerListener {

    void onMarkerReleased(MarkerView marker);

    void onMarkerMoved(MarkerView marker, float deltaX);

    void onMarkerFocused(MarkerView marker);

    void onMarkerTouched(float x);

}

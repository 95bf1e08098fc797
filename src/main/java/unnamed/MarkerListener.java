package unnamed;

import com.privotro.app.view.MarkerView;

/**
 * Callbacks for touching, moving, selecting and releasing a MarkerView.
 */
public interface MarkerListener {

    void onMarkerSelected(MarkerView ownerMarker);

    void onMarkerMoved(MarkerView marker, float deltaX);

    void onMarkerReleased(MarkerView marker);

    void onMarkerTouched(float x);

}

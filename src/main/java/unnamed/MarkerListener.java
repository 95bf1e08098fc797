package unnamed;

import com.privotro.app.view.MarkerView;

/**
 * Callbacks for selecting, moving and releasing a MarkerView, and for zoom changes.
 */
public interface MarkerListener {

    void onMarkerSelected(MarkerView ownerMarker);

    void onMarkerMoved(MarkerView marker, float deltaX);

    void onMarkerReleased(MarkerView marker);

    void onZoomChanged(float newZoom);

}

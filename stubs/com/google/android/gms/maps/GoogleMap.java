// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses. Play services hosts the real renderer, which can't run here; this map draws nothing but keeps the markers, polylines, circles, style and camera the app sets, so that a run can print them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one {@link MapView}. Padding, buildings and the minimum zoom only matter for
 * drawing, so they are not kept.
 */
public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStyleOptions mapStyle;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    public interface CancelableCallback {

        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    /**
     * Removes every marker, polyline and circle.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    /**
     * Moves the camera at once, then reports the move as finished and the camera as idle.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        cameraPosition = update.cameraPosition;
        if (callback != null) {
            callback.onFinish();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    /**
     * @return true, as a style is kept whatever its JSON says
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setMinZoomPreference(float minZoomPreference) {
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    @Override
    public String toString() {
        return "GoogleMap{camera=" + cameraPosition + ", markers=" + markers + ", polylines=" + polylines
                + ", circles=" + circles + ", style=" + (mapStyle != null ? "set" : "none") + "}";
    }
}

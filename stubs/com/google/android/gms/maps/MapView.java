// Stand-in for Google Maps' MapView (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses. Play services hosts the real renderer, which can't run here; this is a plain FrameLayout whose GoogleMap keeps what the app sets.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that holds one {@link GoogleMap} and draws nothing. The lifecycle calls have nothing to
 * start or stop.
 */
public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the map to the callback on the main thread, after this call returns, as the real map
     * does once it is ready. Every call gets the same map.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

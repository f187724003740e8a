// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

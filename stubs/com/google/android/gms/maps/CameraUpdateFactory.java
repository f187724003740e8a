// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}

package com.obvitor.tt2sdk.location;

/**
 * Receives the fixes of a {@link LocationProvider}.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}

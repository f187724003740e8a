/*
 * Geographic helpers that compute the initial great-circle bearing between two LatLng points, in
 * radians or degrees, plus a fixed GPS interval per vehicle type.
 */
package com.jaldafen.logic.bcn.utils.geo;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.google.android.gms.maps.model.LatLng;

public class GeoUtils {

    public static GeoUtils build() {
        return new GeoUtils();
    }

    /**
     * Computes the initial bearing on a sphere with atan2(y, x), clockwise from north, between -π
     * and π. For example, from (0,0) to (0,90): lat1 = lat2 = 0, y = 1 and x = 0, which gives π/2,
     * due east.
     */
    public static double bearingInRadians(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);

        double dLon = Math.toRadians(to.longitude - from.longitude);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);
        return Math.atan2(y, x);
    }

    public static Double bearingInDegrees(LatLng from, LatLng to) {
        // Java's % keeps the sign, so -π/2 stays -90, and due south (π) stays 180, distinct from
        // north.
        return Math.toDegrees(bearingInRadians(from, to) % (2 * Math.PI));
    }

    /**
     * Returns 1000 for every vehicle type and speed, because all cases fall through to the single
     * return.
     */
    public static Long adaptGpsFrequencyFromVehicleType(VehicleType vt, Float speed) {
        switch (vt) {
            case CYCLIST:
            case MOTORCYCLE:
            case PEDESTRIAN:
            default:
                return 1000L;
        }
    }
}

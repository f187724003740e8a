package com.obvitor.tt2sdk.internal.geo;

import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

/**
 * Static helpers that make public {@link GeoPoint}s; they hand on to {@link AbstractGeoPoint}.
 */
public final class GeoPointFactory
{
    private GeoPointFactory()
    {
    }

    /**
     * @param latitudeE7  latitude in degrees times 10^7
     * @param longitudeE7 longitude in degrees times 10^7
     */
    public static GeoPoint fromE7(int latitudeE7, int longitudeE7)
    {
        return AbstractGeoPoint.fromE7(latitudeE7, longitudeE7);
    }

    public static GeoPoint fromLatLon(double latitude, double longitude)
    {
        return AbstractGeoPoint.fromLatLon(latitude, longitude);
    }
}

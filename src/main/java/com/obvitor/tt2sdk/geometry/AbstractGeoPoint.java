/*
 * Base type for points given as latitude and longitude in degrees. Every static factory here
 * funnels into fromLatLon, which builds a LatLonPoint, so E7 integers, offsets and Location values
 * all become plain degree pairs. Distances are delegated to GeoMath.distance on the two points'
 * coordinates.
 */
package com.obvitor.tt2sdk.geometry;

import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

/**
 * Represents a point on the globe.
 */
public abstract class AbstractGeoPoint implements GeoPoint
{
    public static final double COORDINATE_SCALE = 1.0E7;

    public static AbstractGeoPoint fromLatLon(double latitude, double longitude)
    {
        return new LatLonPoint(latitude, longitude);
    }

    public static AbstractGeoPoint create(double latitude, double longitude)
    {
        return fromLatLon(latitude, longitude);
    }

    @Override
    public String toString()
    {
        return String.format("{Lat=%1$s, Lon=%2$s}", getLatitude(), getLongitude());
    }

    /**
     * Creates a {@link GeoPoint} from E7 coordinates.
     *
     * @param latitudeE7 latitude in E7 format
     * @param longitudeE7 longitude in E7 format
     * @return created {@link GeoPoint}
     */
    public static AbstractGeoPoint fromE7(long latitudeE7, long longitudeE7)
    {
        // Each E7 integer is divided by COORDINATE_SCALE, so 123456789 becomes 12.3456789 degrees.
        return fromLatLon(latitudeE7 / COORDINATE_SCALE, longitudeE7 / COORDINATE_SCALE);
    }

    public static AbstractGeoPoint offset(AbstractGeoPoint point, double idyDeg, double idxDeg)
    {
        // The deltas in degrees are added without wrapping or clamping, so a result can fall
        // outside -90..90 or -180..180.
        return AbstractGeoPoint.fromLatLon(point.getLatitude() + idyDeg, point.getLongitude() + idxDeg);
    }

    public static AbstractGeoPoint offsetE7(AbstractGeoPoint point, long idy, long idx)
    {
        // Works like offset, but the deltas are E7 integers scaled down first, so idy 5000000 adds
        // 0.5 degrees.
        return AbstractGeoPoint.fromLatLon(point.getLatitude() + idy / COORDINATE_SCALE, point.getLongitude() + idx / COORDINATE_SCALE);
    }

    public static AbstractGeoPoint fromLocation(Location location)
    {
        return fromLatLon(location.getLatitude(), location.getLongitude());
    }

    /**
     * @return distance to given location in meters
     */
    public double distanceTo(AbstractGeoPoint destination)
    {
        return GeoMath.distance(
                getLatitude(), getLongitude(),
                destination.getLatitude(), destination.getLongitude()
        );
    }
}

package com.obvitor.tt2sdk.internal.math;

/**
 * Distances and bearings on a sphere with the WGS84 equatorial radius, the same radius
 * GeoBoundingBox uses. All angles in and out are in degrees unless a method says otherwise.
 */
public class GeoMath
{
    /**
     * WGS84 semi-major axis in meters.
     */
    private static final double EARTH_RADIUS_METERS = 6.378137E06;

    protected GeoMath()
    {
    }

    /**
     * @param angleInRadians central angle in radians
     * @return sin²(angle / 2), the haversine of the angle
     */
    public static double haversine(double angleInRadians)
    {
        final double sinHalf = Math.sin(angleInRadians / 2.0);
        return sinHalf * sinHalf;
    }

    /**
     * Inverse of haversine: turns a haversine value (0 to 1) back into the central angle in
     * radians. Values slightly outside 0..1 from rounding are clamped.
     */
    public static double centralAngle(double haversineValue)
    {
        final double h = Math.min(1.0, Math.max(0.0, haversineValue));
        return 2.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h));
    }

    /**
     * Great-circle distance by the haversine formula. Example: one degree of latitude is about
     * 111.3 km.
     *
     * @return distance in meters between the two points
     */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2)
    {
        final double lat1 = Math.toRadians(latitude1);
        final double lat2 = Math.toRadians(latitude2);
        final double h = haversine(lat2 - lat1)
                         + Math.cos(lat1) * Math.cos(lat2) * haversine(Math.toRadians(longitude2 - longitude1));
        return centralAngle(h) * EARTH_RADIUS_METERS;
    }

    /**
     * Same as {@link #distance(double, double, double, double)}.
     */
    public static double distanceInMeters(double latitude1, double longitude1, double latitude2, double longitude2)
    {
        return distance(latitude1, longitude1, latitude2, longitude2);
    }

    /**
     * Initial great-circle bearing from the first point towards the second, clockwise from north.
     * Example: due east gives 90. Equal points give 0.
     *
     * @return bearing in degrees, 0 (inclusive) to 360 (exclusive)
     */
    public static double bearing(double latitude1, double longitude1, double latitude2, double longitude2)
    {
        final double lat1 = Math.toRadians(latitude1);
        final double lat2 = Math.toRadians(latitude2);
        final double deltaLongitude = Math.toRadians(longitude2 - longitude1);
        final double y = Math.sin(deltaLongitude) * Math.cos(lat2);
        final double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLongitude);
        return normalize(Math.toDegrees(Math.atan2(y, x)));
    }

    /**
     * Smallest difference between two directions, whatever their range. Example: 350 and 10 give
     * 20; 0 and 540 give 180.
     *
     * @return difference in degrees, 0 to 180
     */
    public static double angleDifference(double angle1, double angle2)
    {
        final double difference = normalize(angle2 - angle1);
        return difference > 180.0 ? 360.0 - difference : difference;
    }

    /**
     * Same as {@link #angleDifference(double, double)}, for two bearings.
     */
    public static double bearingDifference(double bearing1, double bearing2)
    {
        return angleDifference(bearing1, bearing2);
    }

    /**
     * Moves a latitude north (positive) or south (negative) along a meridian.
     *
     * @return the new latitude in degrees
     */
    public static double offsetLatitude(double latitude, double offsetInMeters)
    {
        return latitude + Math.toDegrees(offsetInMeters / EARTH_RADIUS_METERS);
    }

    /**
     * Moves a longitude east (positive) or west (negative) along the parallel of the given
     * latitude, where a degree is shorter by cos(latitude).
     *
     * @return the new longitude in degrees
     */
    public static double offsetLongitude(double latitude, double longitude, double offsetInMeters)
    {
        return longitude + Math.toDegrees(offsetInMeters / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(latitude))));
    }

    /**
     * Brings any angle into 0 (inclusive) to 360 (exclusive).
     */
    private static double normalize(double degrees)
    {
        final double result = degrees % 360.0;
        return result < 0 ? (result + 360.0) % 360.0 : result;
    }
}

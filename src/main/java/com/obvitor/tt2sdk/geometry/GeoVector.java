/*
 * Directed segment on Earth made of an origin, a bearing in degrees and a length in meters.
 * between derives the bearing and length from two points through GeoMath, and project passes this
 * vector to GeoVectorProjection.projectOnto.
 */
package com.obvitor.tt2sdk.geometry;

import com.obvitor.tt2sdk.internal.math.GeoMath;

/**
 * Represents a vector on Earth.
 */
public abstract class GeoVector
{
    public static GeoVector create(AbstractGeoPoint origin, double bearingInDegrees, double lengthInMeters)
    {
        return new GeoVectorImpl(origin, bearingInDegrees, lengthInMeters);
    }

    public static GeoVector between(AbstractGeoPoint p1, AbstractGeoPoint p2)
    {
        final double bearing = GeoMath.bearing(
                p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude()
        );

        final double length = GeoMath.distance(
                p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude()
        );

        // p1 becomes the origin, and both the bearing and the length run from p1 to p2.
        return new GeoVectorImpl(p1, bearing, length);
    }

    public abstract double getBearingInDegrees();

    public abstract double getLengthInMeters();

    public abstract AbstractGeoPoint getOrigin();

    public GeoVectorProjection project(AbstractGeoPoint point)
    {
        return GeoVectorProjection.projectOnto(this, point);
    }

}

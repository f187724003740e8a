/*
 * Latitude/longitude box held as four corners, where left-upper has the smaller longitude and
 * larger latitude that contains checks against. Boxes are built from two opposite corners or from
 * the extremes of a list of points. contains and distanceTo read only the left-upper and
 * right-bottom corners. A distance outside the box is split into an east-west part and a
 * north-south part, each turned into meters and combined as a hypotenuse.
 */
package com.obvitor.tt2sdk.geometry;

import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.List;

/**
 * Represents a bounding box on Earth.
 */
public abstract class GeoBoundingBox
{
    public static GeoBoundingBox fromCorners(AbstractGeoPoint leftUpperPoint,
            AbstractGeoPoint rightBottomPoint)
    {
        // The other two corners are made from the given ones with no check of order. For example,
        // left-upper (10, 20) and right-bottom (5, 30) give right-upper (10, 30) and left-bottom
        // (5, 20).
        final AbstractGeoPoint rightUpperPoint = AbstractGeoPoint.fromLatLon(leftUpperPoint.getLatitude(),
                                                                             rightBottomPoint.getLongitude());
        final AbstractGeoPoint leftBottomPoint = AbstractGeoPoint.fromLatLon(rightBottomPoint.getLatitude(),
                                                                             leftUpperPoint.getLongitude());

        return new GeoBoundingBoxImpl(leftUpperPoint, rightBottomPoint, rightUpperPoint, leftBottomPoint);
    }

    public abstract AbstractGeoPoint getLeftBottomPoint();

    public abstract AbstractGeoPoint getLeftUpperPoint();

    public abstract AbstractGeoPoint getRightBottomPoint();

    public abstract AbstractGeoPoint getRightUpperPoint();

    /**
     * @param a position A
     * @param b position B
     * @return distance in meters between longitude E and W
     */
    private static double longitudeDistance(AbstractGeoPoint a, AbstractGeoPoint b)
    {
        final double lon1 = Math.toRadians(a.getLongitude());
        final double lat1 = Math.toRadians(a.getLatitude());
        final double lon2 = Math.toRadians(b.getLongitude());
        final double longitudeDiff = lon2 - lon1;
        // a's latitude is used for both ends, so this is the east-west separation along a's
        // parallel. The cos² term times the haversine of the longitude difference goes through
        // GeoMath.centralAngle and is then scaled by 6.378137E06 into meters.
        final double longitudeDistAngle = Math.cos(lat1) * Math.cos(lat1) * GeoMath.haversine(longitudeDiff);
        final double sinMiddleValue = GeoMath.centralAngle(longitudeDistAngle);
        return sinMiddleValue * 6.378137E06;
    }

    /**
     * @param point given {@link GeoPoint}
     * @return does current box contains given point
     */
    public boolean contains(AbstractGeoPoint point)
    {
        // A point on an edge counts as inside. A NaN coordinate makes every comparison false, so
        // such a point is reported as contained.
        return !(point.getLongitude() < getLeftUpperPoint().getLongitude()) &&
               !(point.getLongitude() > getRightBottomPoint().getLongitude()) &&
               !(point.getLatitude() > getLeftUpperPoint().getLatitude()) &&
               !(point.getLatitude() < getRightBottomPoint().getLatitude());
    }

    /**
     * @param points list of given {@link GeoPoint}s
     * @return bounding box for given set of {@link GeoPoint}
     */
    public static GeoBoundingBox fromPoints(List<AbstractGeoPoint> points)
    {
        // An empty list makes get(0) throw IndexOutOfBoundsException. The first point seeds all
        // four extremes, so a single point gives a box of zero size.
        final GeoPoint firstPoint = points.get(0);
        double startLongitude = firstPoint.getLongitude();
        double endLatitude = firstPoint.getLatitude();
        double endLongitude = firstPoint.getLongitude();
        double startLatitude = firstPoint.getLatitude();
        for (GeoPoint point : points) {
            if (point.getLongitude() < startLongitude) {
                startLongitude = point.getLongitude();
            }
            if (point.getLongitude() > endLongitude) {
                endLongitude = point.getLongitude();
            }
            if (point.getLatitude() < startLatitude) {
                startLatitude = point.getLatitude();
            }
            if (point.getLatitude() > endLatitude) {
                endLatitude = point.getLatitude();
            }
        }
        // The largest latitude with the smallest longitude becomes left-upper, and the opposite
        // extremes become right-bottom. For example, points (1, 5) and (3, 2) give left-upper (3,
        // 2) and right-bottom (1, 5).
        return fromCorners(AbstractGeoPoint.fromLatLon(endLatitude, startLongitude),
                AbstractGeoPoint.fromLatLon(startLatitude, endLongitude));
    }

    /**
     * @param a position A
     * @param b position B
     * @return distance in meters between latitude N and S
     */
    private static double latitudeDistance(AbstractGeoPoint a, AbstractGeoPoint b)
    {
        final double lat1 = Math.toRadians(a.getLatitude());
        final double lat2 = Math.toRadians(b.getLatitude());
        // Only the latitude difference is used, so longitudes do not affect the north-south part.
        return GeoMath.centralAngle(GeoMath.haversine(lat2 - lat1)) * 6.378137E06;
    }

    /**
     * @param point source point
     * @return distance to bounding box (in meters)
     */
    public double distanceTo(AbstractGeoPoint point)
    {
        double resultX = 0;
        double resultY = 0;
        // Each axis adds a distance only when the point lies outside the box on that axis. A point
        // inside the box gets 0 on both axes.
        if (point.getLongitude() < getLeftUpperPoint().getLongitude()) {
            resultX = longitudeDistance(getLeftUpperPoint(), point);
        }
        if (point.getLongitude() > getRightBottomPoint().getLongitude()) {
            resultX = longitudeDistance(getRightBottomPoint(), point);
        }
        if (point.getLatitude() > getLeftUpperPoint().getLatitude()) {
            resultY = latitudeDistance(getLeftUpperPoint(), point);
        }
        if (point.getLatitude() < getRightBottomPoint().getLatitude()) {
            resultY = latitudeDistance(getRightBottomPoint(), point);
        }
        // The two axis distances are treated as perpendicular legs, so 300 m east and 400 m north
        // of the box give 500 m.
        return Math.sqrt(resultX * resultX + resultY * resultY);
    }

}

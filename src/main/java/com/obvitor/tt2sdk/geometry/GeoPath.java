package com.obvitor.tt2sdk.geometry;

import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of points on Earth, such as a lane or a zone, with the vectors between consecutive
 * points, its bounding box, its travel direction and its width.
 */
public abstract class GeoPath
{
    /**
     * Direction in which the path is driven: along the point order, against it, or both.
     */
    public enum PathDirection
    {
        ASCENDING,
        DESCENDING,
        BOTH_WAYS
    }

    /**
     * Builds a path through the given points, in order. Each pair of consecutive points gives one
     * {@link GeoVector}, and the length is the sum of their lengths. Example: three points 100 m
     * apart in a line give two vectors and a length of 200 m.
     *
     * @param points         at least one point; an empty list throws IndexOutOfBoundsException
     * @param direction      travel direction
     * @param widthInMeters  width of the path, for example the lane width
     */
    public static GeoPath create(List<? extends GeoPoint> points, PathDirection direction, double widthInMeters)
    {
        final List<AbstractGeoPoint> pathPoints = new ArrayList<>(points.size());
        for (GeoPoint point : points) {
            pathPoints.add(point instanceof AbstractGeoPoint
                           ? (AbstractGeoPoint) point
                           : AbstractGeoPoint.fromLatLon(point.getLatitude(), point.getLongitude()));
        }

        final List<GeoVector> vectors = new ArrayList<>(Math.max(0, pathPoints.size() - 1));
        double length = 0;
        for (int i = 1; i < pathPoints.size(); i++) {
            final GeoVector vector = GeoVector.between(pathPoints.get(i - 1), pathPoints.get(i));
            vectors.add(vector);
            length += vector.getLengthInMeters();
        }

        return new GeoPathImpl(pathPoints, GeoBoundingBox.fromPoints(pathPoints), vectors, length, direction,
                               widthInMeters);
    }

    public abstract List<GeoVector> getGeoVectors();

    public abstract GeoBoundingBox getBoundingBox();

    public abstract PathDirection getDirection();

    /**
     * @return length of the path along its points, in meters
     */
    public abstract double getLength();

    public abstract List<AbstractGeoPoint> getPoints();

    /**
     * @return width of the path in meters
     */
    public abstract double getOffset();

    /**
     * Same as {@link #getGeoVectors()}.
     */
    public List<GeoVector> getVectors()
    {
        return getGeoVectors();
    }

    /**
     * Same as {@link #getLength()}.
     */
    public double getLengthInMeters()
    {
        return getLength();
    }

    /**
     * Same as {@link #getOffset()}.
     */
    public double getWidthInMeters()
    {
        return getOffset();
    }

    /**
     * @return the first point of the path
     */
    public AbstractGeoPoint getOrigin()
    {
        return getPoints().get(0);
    }

    /**
     * @return the centre of the bounding box, halfway between its extreme latitudes and longitudes
     */
    public AbstractGeoPoint getCenter()
    {
        final GeoBoundingBox box = getBoundingBox();
        return AbstractGeoPoint.fromLatLon(
                (box.getLeftUpperPoint().getLatitude() + box.getRightBottomPoint().getLatitude()) / 2.0,
                (box.getLeftUpperPoint().getLongitude() + box.getRightBottomPoint().getLongitude()) / 2.0);
    }
}

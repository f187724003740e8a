/*
 * Immutable value holder for a path: its points, bounding box, vectors, length, direction and
 * offset. The caller supplies all six values, which are stored as given. Nothing here derives one
 * field from another, so the caller must pass values that agree with each other. Equality and
 * hashing cover all six fields.
 */
package com.obvitor.tt2sdk.geometry;

import java.util.List;

/* package */ final class GeoPathImpl extends GeoPath
{
    private final List<AbstractGeoPoint> points;
    private final GeoBoundingBox boundingBox;
    private final List<GeoVector> geoVectors;
    private final double length;
    private final PathDirection direction;
    private final double offset;

    /* package */ GeoPathImpl(
            List<AbstractGeoPoint> points,
            GeoBoundingBox boundingBox,
            List<GeoVector> geoVectors,
            double length,
            PathDirection direction,
            double offset)
    {
        // The reference arguments are null-checked in order, and the first null one throws
        // NullPointerException with a message using its accessor name. length and offset are
        // primitives and accept any double.
        if (points == null) {
            throw new NullPointerException("Null getPoints");
        }
        // This list, like geoVectors, is kept by reference. Changes the caller makes to it later
        // show through the getters and change equals and hashCode.
        this.points = points;
        if (boundingBox == null) {
            throw new NullPointerException("Null getBoundingBox");
        }
        this.boundingBox = boundingBox;
        if (geoVectors == null) {
            throw new NullPointerException("Null asGeoVectors");
        }
        this.geoVectors = geoVectors;
        this.length = length;
        if (direction == null) {
            throw new NullPointerException("Null getDirection");
        }
        this.direction = direction;
        this.offset = offset;
    }

    @Override
    public List<GeoVector> getGeoVectors()
    {
        return this.geoVectors;
    }

    @Override
    public GeoBoundingBox getBoundingBox()
    {
        return this.boundingBox;
    }

    @Override
    public PathDirection getDirection()
    {
        return this.direction;
    }

    @Override
    public double getLength()
    {
        return this.length;
    }

    @Override
    public List<AbstractGeoPoint> getPoints()
    {
        return this.points;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GeoPath) {
            GeoPath that = (GeoPath) obj;
            // Matches any GeoPath. Lists compare element by element, and doubles compare by bit
            // pattern, so NaN equals NaN while 0.0 and -0.0 differ.
            return (this.points.equals(that.getPoints())) && (this.boundingBox.equals(that.getBoundingBox())) && (this.geoVectors.equals(that.getGeoVectors())) && (Double.doubleToLongBits(this.length) == Double.doubleToLongBits(that.getLength())) && (this.direction.equals(that.getDirection())) && (Double.doubleToLongBits(this.offset) == Double.doubleToLongBits(that.getOffset()));
        }
        return false;
    }

    @Override
    public double getOffset()
    {
        return this.offset;
    }

    @Override
    public int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.points.hashCode();
        h$ *= 1000003;
        h$ ^= this.boundingBox.hashCode();
        h$ *= 1000003;
        h$ ^= this.geoVectors.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.length) >>> 32) ^ Double.doubleToLongBits(this.length));
        h$ *= 1000003;
        h$ ^= this.direction.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.offset) >>> 32) ^ Double.doubleToLongBits(this.offset));
        return h$;
    }
}

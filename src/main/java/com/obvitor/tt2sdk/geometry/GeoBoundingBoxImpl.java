/*
 * Immutable holder for the four corners of a box, built by GeoBoundingBox.fromCorners, with
 * equality, hashing and toString over all four corners.
 */
package com.obvitor.tt2sdk.geometry;

/* package */ final class GeoBoundingBoxImpl extends GeoBoundingBox
{
    private final AbstractGeoPoint leftUpperPoint;
    private final AbstractGeoPoint rightBottomPoint;
    private final AbstractGeoPoint rightUpperPoint;
    private final AbstractGeoPoint leftBottomPoint;

    /* package */ GeoBoundingBoxImpl(
            AbstractGeoPoint leftUpperPoint,
            AbstractGeoPoint rightBottomPoint,
            AbstractGeoPoint rightUpperPoint,
            AbstractGeoPoint leftBottomPoint)
    {
        // Each corner is checked and stored in turn, and the first null one throws
        // NullPointerException naming that parameter. This means a box can never be created with a
        // missing corner.
        if (leftUpperPoint == null) {
            throw new NullPointerException("Null leftUpperPoint");
        }
        this.leftUpperPoint = leftUpperPoint;
        if (rightBottomPoint == null) {
            throw new NullPointerException("Null rightBottomPoint");
        }
        this.rightBottomPoint = rightBottomPoint;
        if (rightUpperPoint == null) {
            throw new NullPointerException("Null rightUpperPoint");
        }
        this.rightUpperPoint = rightUpperPoint;
        if (leftBottomPoint == null) {
            throw new NullPointerException("Null leftBottomPoint");
        }
        this.leftBottomPoint = leftBottomPoint;
    }

    @Override
    public AbstractGeoPoint getLeftBottomPoint()
    {
        return this.leftBottomPoint;
    }

    @Override
    public AbstractGeoPoint getLeftUpperPoint()
    {
        return this.leftUpperPoint;
    }

    @Override
    public AbstractGeoPoint getRightBottomPoint()
    {
        return this.rightBottomPoint;
    }

    @Override
    public AbstractGeoPoint getRightUpperPoint()
    {
        return this.rightUpperPoint;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // Any GeoBoundingBox matches when all four corners are equal under their own equals. For
        // points that compare by exact bit patterns, boxes built from values rounded differently
        // will not match.
        if (obj instanceof GeoBoundingBox) {
            GeoBoundingBox that = (GeoBoundingBox) obj;
            return (this.leftUpperPoint.equals(that.getLeftUpperPoint()))
                    && (this.rightBottomPoint.equals(that.getRightBottomPoint()))
                    && (this.rightUpperPoint.equals(that.getRightUpperPoint()))
                    && (this.leftBottomPoint.equals(that.getLeftBottomPoint()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes the four corner hashes with the 1000003 multiplier in the same order equals
        // compares them, so equal boxes get equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.leftUpperPoint.hashCode();
        h$ *= 1000003;
        h$ ^= this.rightBottomPoint.hashCode();
        h$ *= 1000003;
        h$ ^= this.rightUpperPoint.hashCode();
        h$ *= 1000003;
        h$ ^= this.leftBottomPoint.hashCode();
        return h$;
    }

    @Override
    public String toString()
    {
        return "GeoBoundingBox{"
               + "leftUpperPoint=" + leftUpperPoint
               + ", rightBottomPoint=" + rightBottomPoint
               + ", rightUpperPoint=" + rightUpperPoint
               + ", leftBottomPoint=" + leftBottomPoint
               + "}";
    }
}

/*
 * Immutable record of a single projection result, as built by GeoVectorProjection.create, with
 * equality, hashing and toString over all five values.
 */
package com.obvitor.tt2sdk.geometry;

/* package */ final class GeoVectorProjectionInfo extends GeoVectorProjection
{
    private final double distanceToVectorInMeters;
    private final double offsetFromOriginInMeters;
    private final ProjectionPosition projectionHeadPosition;
    private final double angleDifferenceInDegrees;
    private final boolean containedWithinOriginalVector;

    /* package */ GeoVectorProjectionInfo(
            double distanceToVectorInMeters,
            double offsetFromOriginInMeters,
            ProjectionPosition projectionHeadPosition,
            double angleDifferenceInDegrees,
            boolean containedWithinOriginalVector)
    {
        // Only projectionHeadPosition is null-checked, and that happens after the two distances
        // are assigned. The numbers are stored unchanged, so nothing here forces the position to
        // agree with the offset.
        this.distanceToVectorInMeters = distanceToVectorInMeters;
        this.offsetFromOriginInMeters = offsetFromOriginInMeters;
        if (projectionHeadPosition == null) {
            throw new NullPointerException("Null projectionHeadPosition");
        }
        this.projectionHeadPosition = projectionHeadPosition;
        this.angleDifferenceInDegrees = angleDifferenceInDegrees;
        this.containedWithinOriginalVector = containedWithinOriginalVector;
    }

    @Override
    public double getAngleDifferenceInDegrees()
    {
        return angleDifferenceInDegrees;
    }

    @Override
    public double getDistanceToVectorInMeters()
    {
        return this.distanceToVectorInMeters;
    }

    @Override
    public double getOffsetFromOriginInMeters()
    {
        return this.offsetFromOriginInMeters;
    }

    @Override
    public ProjectionPosition getProjectionHeadPosition()
    {
        return this.projectionHeadPosition;
    }

    @Override
    public boolean isContainedWithinOriginalVector()
    {
        return this.containedWithinOriginalVector;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // Matches any GeoVectorProjection whose five values agree. Doubles compare by bit pattern,
        // so offsets of 0.0 and -0.0 differ and NaN equals NaN. The position compares with its own
        // equals.
        if (obj instanceof GeoVectorProjection) {
            GeoVectorProjection that = (GeoVectorProjection) obj;
            return (Double.doubleToLongBits(this.distanceToVectorInMeters) == Double.doubleToLongBits(that.getDistanceToVectorInMeters()))
                   && (Double.doubleToLongBits(this.offsetFromOriginInMeters) == Double.doubleToLongBits(that.getOffsetFromOriginInMeters()))
                   && (this.projectionHeadPosition.equals(that.getProjectionHeadPosition()))
                   && (Double.doubleToLongBits(this.angleDifferenceInDegrees) == Double.doubleToLongBits(that.getAngleDifferenceInDegrees()))
                   && (this.containedWithinOriginalVector == that.isContainedWithinOriginalVector());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        // Each double's 64 bits are folded into an int by XOR of its two halves, and the fields
        // are mixed with the 1000003 multiplier in the same order equals uses.
        h$ ^= (int) ((Double.doubleToLongBits(this.distanceToVectorInMeters) >>> 32) ^ Double.doubleToLongBits(this.distanceToVectorInMeters));
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.offsetFromOriginInMeters) >>> 32) ^ Double.doubleToLongBits(this.offsetFromOriginInMeters));
        h$ *= 1000003;
        h$ ^= this.projectionHeadPosition.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.angleDifferenceInDegrees) >>> 32) ^ Double.doubleToLongBits(this.angleDifferenceInDegrees));
        h$ *= 1000003;
        // The boolean contributes 1231 or 1237, the same values Boolean.hashCode uses.
        h$ ^= (this.containedWithinOriginalVector) ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString()
    {
        // The text starts with the name of this implementation class, not GeoVectorProjection.
        return "GeoVectorProjectionInfo{"
               + "distanceToVectorInMeters=" + distanceToVectorInMeters
               + ", offsetFromOriginInMeters=" + offsetFromOriginInMeters
               + ", projectionHeadPosition=" + projectionHeadPosition
               + ", angleDifferenceInDegrees=" + angleDifferenceInDegrees
               + ", containedWithinOriginalVector=" + containedWithinOriginalVector
               + "}";
    }
}

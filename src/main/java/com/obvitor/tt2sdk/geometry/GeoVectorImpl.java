/*
 * Immutable GeoVector with a required origin and an unchecked bearing and length, plus value
 * equality, hashing and a readable toString.
 */
package com.obvitor.tt2sdk.geometry;

/* package */ final class GeoVectorImpl extends GeoVector
{
    private final AbstractGeoPoint origin;
    private final double bearingInDegrees;
    private final double lengthInMeters;

    /* package */ GeoVectorImpl(
            AbstractGeoPoint origin,
            double bearingInDegrees,
            double lengthInMeters)
    {
        // Only the origin is validated. Bearing and length accept any double, including negative
        // values and NaN.
        if (origin == null) {
            throw new NullPointerException("Null origin");
        }
        this.origin = origin;
        this.bearingInDegrees = bearingInDegrees;
        this.lengthInMeters = lengthInMeters;
    }

    @Override
    public double getBearingInDegrees()
    {
        return this.bearingInDegrees;
    }

    @Override
    public double getLengthInMeters()
    {
        return this.lengthInMeters;
    }

    @Override
    public AbstractGeoPoint getOrigin()
    {
        return this.origin;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GeoVector) {
            GeoVector that = (GeoVector) obj;
            // Matches any GeoVector with an equal origin and a bit-identical bearing and length.
            // As a result, lengths of 0.0 and -0.0 differ, and NaN equals NaN.
            return (this.origin.equals(that.getOrigin()))
                   && (Double.doubleToLongBits(this.bearingInDegrees) == Double.doubleToLongBits(that.getBearingInDegrees()))
                   && (Double.doubleToLongBits(this.lengthInMeters) == Double.doubleToLongBits(that.getLengthInMeters()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Combines the origin's hash with the folded bits of bearing and length through the
        // 1000003 multiplier, in the same field order as equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.origin.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.bearingInDegrees) >>> 32) ^ Double.doubleToLongBits(this.bearingInDegrees));
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.lengthInMeters) >>> 32) ^ Double.doubleToLongBits(this.lengthInMeters));
        return h$;
    }

    @Override
    public String toString()
    {
        return "GeoVector{"
               + "origin=" + origin
               + ", bearingInDegrees=" + bearingInDegrees
               + ", lengthInMeters=" + lengthInMeters
               + "}";
    }
}

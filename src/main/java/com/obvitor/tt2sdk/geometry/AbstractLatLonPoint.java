/*
 * Stores a point's latitude and longitude as final doubles and defines value equality and hashing
 * on them. The package-private constructor keeps subclasses inside this package.
 */
package com.obvitor.tt2sdk.geometry;

// only allow creation from within package
/* package */ abstract class AbstractLatLonPoint extends AbstractGeoPoint
{
    private final double latitude;
    private final double longitude;

    /* package */ AbstractLatLonPoint(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // Any AbstractGeoPoint is compared through its getters, so another implementation with the
        // same coordinates can match. Comparing bit patterns makes NaN equal NaN but makes 0.0
        // differ from -0.0, which keeps equals consistent with hashCode.
        if (obj instanceof AbstractGeoPoint) {
            AbstractGeoPoint that = (AbstractGeoPoint) obj;
            return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.getLatitude()))
                    && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.getLongitude()));
        }
        return false;
    }

    @Override
    public double getLatitude()
    {
        return this.latitude;
    }

    @Override
    public double getLongitude()
    {
        return this.longitude;
    }

    @Override
    public int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        // Each coordinate's 64 bits are folded into an int by XOR of the high and low halves, then
        // mixed with the 1000003 multiplier.
        h$ ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude));
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude));
        return h$;
    }
}

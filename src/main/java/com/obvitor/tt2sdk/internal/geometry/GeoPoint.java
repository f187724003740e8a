package com.obvitor.tt2sdk.internal.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.location.Location;

/**
 * A point taken from a location fix, for the matchers and traces, which need an
 * {@link AbstractGeoPoint} to measure distances and vectors with.
 */
public abstract class GeoPoint extends AbstractGeoPoint
{
    /**
     * Keeps only the latitude and longitude of the fix.
     */
    public static GeoPoint fromLocation(Location location)
    {
        return new LocationPoint(location.getLatitude(), location.getLongitude());
    }

    /**
     * The implementation behind fromLocation. It is public so that a Parcel can reach its CREATOR.
     */
    public static final class LocationPoint extends GeoPoint
    {
        private final double latitude;
        private final double longitude;

        private LocationPoint(double latitude, double longitude)
        {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude()
        {
            return latitude;
        }

        @Override
        public double getLongitude()
        {
            return longitude;
        }

        /**
         * Equal to any AbstractGeoPoint with coordinates of identical bit patterns, the same rule
         * the geometry package's points use, so equality holds both ways.
         */
        @Override
        public boolean equals(Object obj)
        {
            if (obj == this) {
                return true;
            }
            if (obj instanceof AbstractGeoPoint) {
                AbstractGeoPoint that = (AbstractGeoPoint) obj;
                return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.getLatitude()))
                       && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.getLongitude()));
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            int h$ = 1;
            h$ *= 1000003;
            h$ ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude));
            h$ *= 1000003;
            h$ ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude));
            return h$;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        public static final Parcelable.Creator<LocationPoint> CREATOR = new Parcelable.Creator<LocationPoint>()
        {
            @Override
            public LocationPoint createFromParcel(Parcel in)
            {
                return new LocationPoint(in.readDouble(), in.readDouble());
            }

            @Override
            public LocationPoint[] newArray(int size)
            {
                return new LocationPoint[size];
            }
        };
    }
}

package com.obvitor.tt2sdk.geometry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain latitude/longitude point, as made by {@link AbstractGeoPoint#fromLatLon(double, double)}.
 * The class is public so that a Parcel can reach its CREATOR.
 */
public final class LatLonPoint extends AbstractLatLonPoint
{
    /* package */ LatLonPoint(double latitude, double longitude)
    {
        super(latitude, longitude);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Latitude first, then longitude, both as raw doubles.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
    }

    public static final Parcelable.Creator<LatLonPoint> CREATOR = new Parcelable.Creator<LatLonPoint>()
    {
        @Override
        public LatLonPoint createFromParcel(Parcel in)
        {
            return new LatLonPoint(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLonPoint[] newArray(int size)
        {
            return new LatLonPoint[size];
        }
    };
}

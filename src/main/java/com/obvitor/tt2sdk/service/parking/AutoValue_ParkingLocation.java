/*
 * Concrete parking location with Parcel support, written and read back as three doubles in
 * constructor order.
 */
package com.obvitor.tt2sdk.service.parking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the location: latitude, longitude and distance, in that order. The class is
 * public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_ParkingLocation extends $AutoValue_ParkingLocation {

    AutoValue_ParkingLocation(
            final double latitude,
            final double longitude,
            final double distanceInMeters) {
        super(latitude, longitude, distanceInMeters);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // All three values are doubles, so swapping two reads would not fail; it would silently
        // mix up latitude, longitude and distance.
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeDouble(getDistanceInMeters());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_ParkingLocation> CREATOR =
            new Parcelable.Creator<AutoValue_ParkingLocation>() {

                @Override
                public AutoValue_ParkingLocation createFromParcel(final Parcel in) {
                    // Each readDouble takes the next value, so the argument order here is the wire
                    // format.
                    return new AutoValue_ParkingLocation(
                            in.readDouble(),
                            in.readDouble(),
                            in.readDouble()
                    );
                }

                // Gives Parcel a typed array of the requested size, filled with nulls.
                @Override
                public AutoValue_ParkingLocation[] newArray(final int size) {
                    return new AutoValue_ParkingLocation[size];
                }
            };
}

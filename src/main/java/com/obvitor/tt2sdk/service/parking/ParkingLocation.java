package com.obvitor.tt2sdk.service.parking;

import android.os.Parcelable;

/**
 * Where a parking facility is, and how far it is from the vehicle.
 */
public abstract class ParkingLocation implements Parcelable {

    public static ParkingLocation create(double latitude, double longitude, double distanceInMeters) {
        return new AutoValue_ParkingLocation(latitude, longitude, distanceInMeters);
    }

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract double getDistanceInMeters();
}

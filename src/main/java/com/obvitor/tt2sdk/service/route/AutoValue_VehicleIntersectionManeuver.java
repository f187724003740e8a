/*
 * Turns a maneuver into three longs in a Parcel and back. VehicleIntersectionManeuver.create
 * builds it. Route parcels read their maneuver list through the CREATOR below, so changing the
 * order here changes every parceled route as well.
 */
package com.obvitor.tt2sdk.service.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the maneuver: intersection, ingress lane and egress lane ids, in that order.
 * The class is public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_VehicleIntersectionManeuver extends $AutoValue_VehicleIntersectionManeuver {

    AutoValue_VehicleIntersectionManeuver(
            final long intersectionId,
            final long ingressLaneId,
            final long egressLaneId) {
        super(intersectionId, ingressLaneId, egressLaneId);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order here must match the reads in createFromParcel. All three values are longs, so
        // swapping ingress and egress would read back without error but with the lanes exchanged.
        dest.writeLong(getIntersectionId());
        dest.writeLong(getIngressLaneId());
        dest.writeLong(getEgressLaneId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_VehicleIntersectionManeuver> CREATOR =
            new Parcelable.Creator<AutoValue_VehicleIntersectionManeuver>() {

                @Override
                public AutoValue_VehicleIntersectionManeuver createFromParcel(final Parcel in) {
                    // Java evaluates arguments left to right, so the three reads fill
                    // intersection, ingress and egress in the order they were written.
                    return new AutoValue_VehicleIntersectionManeuver(
                            in.readLong(),
                            in.readLong(),
                            in.readLong()
                    );
                }

                @Override
                public AutoValue_VehicleIntersectionManeuver[] newArray(final int size) {
                    return new AutoValue_VehicleIntersectionManeuver[size];
                }
            };
}

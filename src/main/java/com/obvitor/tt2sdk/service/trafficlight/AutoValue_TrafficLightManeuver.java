/*
 * Moves the three direction flags of a traffic light maneuver through a Parcel.
 * TrafficLightManeuver.create builds it and the constructor passes the flags to the superclass.
 * writeToParcel reads them back through the getters, and createFromParcel rebuilds the object
 * through the same constructor.
 */
package com.obvitor.tt2sdk.service.trafficlight;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the maneuver. The three flags travel as 1 or 0, in the constructor's order.
 * The class is public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_TrafficLightManeuver extends $AutoValue_TrafficLightManeuver {

    AutoValue_TrafficLightManeuver(
            final boolean allowedStraight,
            final boolean allowedLeft,
            final boolean allowedRight) {
        super(allowedStraight, allowedLeft, allowedRight);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(isAllowedStraight() ? 1 : 0);
        dest.writeInt(isAllowedLeft() ? 1 : 0);
        dest.writeInt(isAllowedRight() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_TrafficLightManeuver> CREATOR =
            new Parcelable.Creator<AutoValue_TrafficLightManeuver>() {

                @Override
                public AutoValue_TrafficLightManeuver createFromParcel(final Parcel in) {
                    // Only 1 reads back as true and any other int as false. The reads run left to
                    // right, so straight, left and right come back in the order written: (true,
                    // false, true) goes out as 1, 0, 1 and returns unchanged.
                    return new AutoValue_TrafficLightManeuver(
                            in.readInt() == 1,
                            in.readInt() == 1,
                            in.readInt() == 1
                    );
                }

                @Override
                public AutoValue_TrafficLightManeuver[] newArray(final int size) {
                    return new AutoValue_TrafficLightManeuver[size];
                }
            };
}

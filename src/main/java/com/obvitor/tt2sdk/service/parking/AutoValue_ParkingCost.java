/*
 * Concrete parking cost with Parcel support; its two properties are written and read back by
 * position through CREATOR.
 */
package com.obvitor.tt2sdk.service.parking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the cost: the text, then the protocol version. The class is public so that a
 * Parcel can reach its CREATOR.
 */
public final class AutoValue_ParkingCost extends $AutoValue_ParkingCost {

    AutoValue_ParkingCost(
            final String cost,
            final int protocolVersion) {
        super(cost, protocolVersion);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The string goes first and the int second. createFromParcel must read them in that same
        // order, or the protocol version would be read from the string's bytes.
        dest.writeString(getCost());
        dest.writeInt(getProtocolVersion());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_ParkingCost> CREATOR =
            new Parcelable.Creator<AutoValue_ParkingCost>() {

                @Override
                public AutoValue_ParkingCost createFromParcel(final Parcel in) {
                    // The arguments follow the constructor order, which matches the write order
                    // above.
                    return new AutoValue_ParkingCost(
                            in.readString(),
                            in.readInt()
                    );
                }

                @Override
                public AutoValue_ParkingCost[] newArray(final int size) {
                    return new AutoValue_ParkingCost[size];
                }
            };
}

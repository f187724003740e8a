/*
 * Concrete opening-hours value that can travel in a Parcel; ParkingOpeningHours.create builds one.
 */
package com.obvitor.tt2sdk.service.parking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the opening hours: the six numbers in the constructor's order. The class is
 * public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_ParkingOpeningHours extends $AutoValue_ParkingOpeningHours {

    AutoValue_ParkingOpeningHours(
            final int openingHour,
            final int openingMinute,
            final int openingSecond,
            final int closingHour,
            final int closingMinute,
            final int closingSecond) {
        super(openingHour, openingMinute, openingSecond, closingHour, closingMinute, closingSecond);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // All six values are ints, so a reordering mistake would not throw. It would shift the
        // times instead; for example, an opening time of 8:00:00 with hour and minute swapped
        // would be read back as 0:08:00.
        dest.writeInt(getOpeningHour());
        dest.writeInt(getOpeningMinute());
        dest.writeInt(getOpeningSecond());
        // The closing time follows the opening time. Nothing here checks that closing comes after
        // opening, or that the values lie in 0–23 and 0–59.
        dest.writeInt(getClosingHour());
        dest.writeInt(getClosingMinute());
        dest.writeInt(getClosingSecond());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_ParkingOpeningHours> CREATOR =
            new Parcelable.Creator<AutoValue_ParkingOpeningHours>() {

                @Override
                public AutoValue_ParkingOpeningHours createFromParcel(final Parcel in) {
                    // Reads the six ints in write order: opening hour, minute and second, then
                    // closing hour, minute and second.
                    return new AutoValue_ParkingOpeningHours(
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt()
                    );
                }

                @Override
                public AutoValue_ParkingOpeningHours[] newArray(final int size) {
                    return new AutoValue_ParkingOpeningHours[size];
                }
            };
}

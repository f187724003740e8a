/*
 * Value type for one day's opening and closing times, stored as separate hour, minute and second
 * fields, with a Parcelable concrete form behind create.
 */
package com.obvitor.tt2sdk.service.parking;

import android.os.Parcelable;

/**
 * Today's opening and closing time of a parking facility. Open all day is 0:00:00 to 23:59:59.
 */
public abstract class ParkingOpeningHours implements Parcelable {

    public static ParkingOpeningHours create(int openingHour, int openingMinute, int openingSecond,
                                             int closingHour, int closingMinute, int closingSecond) {
        // No range or ordering check is made here, so callers must supply valid times.
        return new AutoValue_ParkingOpeningHours(openingHour, openingMinute, openingSecond, closingHour,
                closingMinute, closingSecond);
    }

    public abstract int getOpeningHour();

    public abstract int getOpeningMinute();

    public abstract int getOpeningSecond();

    public abstract int getClosingHour();

    public abstract int getClosingMinute();

    public abstract int getClosingSecond();
}

/*
 * Concrete parking message that gives the value class it extends Parcel support. Writing and
 * reading cover the ten constructor properties, and the three nested values are handled by their
 * own CREATORs.
 */
package com.obvitor.tt2sdk.service.parking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the message. The parcel is positional: writeToParcel and createFromParcel
 * must list the same properties in the same order. Location, cost and opening hours travel as
 * nested parcelables. The class is public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_ParkingInfoMessage extends $AutoValue_ParkingInfoMessage {

    AutoValue_ParkingInfoMessage(
            final int priority,
            final long id,
            final long revision,
            final String name,
            final ParkingLocation location,
            final ParkingCost cost,
            final ParkingOpeningHours openingHours,
            final int capacity,
            final int freeSpace,
            final int entranceHeight) {
        super(priority, id, revision, name, location, cost, openingHours, capacity, freeSpace, entranceHeight);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getPriority());
        dest.writeLong(getId());
        dest.writeLong(getRevision());
        dest.writeString(getName());
        // writeParcelable also records the nested object's class name, which readParcelable later
        // uses to find that class's CREATOR. The flags are passed on unchanged.
        dest.writeParcelable(getLocation(), flags);
        dest.writeParcelable(getCost(), flags);
        dest.writeParcelable(getOpeningHours(), flags);
        // Capacity, free space and entrance height are plain ints with no range check, so any
        // value, negatives included, round-trips as given.
        dest.writeInt(getCapacity());
        dest.writeInt(getFreeSpace());
        dest.writeInt(getEntranceHeight());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_ParkingInfoMessage> CREATOR =
            new Parcelable.Creator<AutoValue_ParkingInfoMessage>() {

                @Override
                public AutoValue_ParkingInfoMessage createFromParcel(final Parcel in) {
                    // The three readParcelable calls must stay in location, cost, opening-hours
                    // order. Their results are cast to the constructor's parameter types, so a
                    // swap fails with a ClassCastException. The ParkingInfoMessage class loader is
                    // used to resolve the nested class names written above, since those types
                    // share its package.
                    return new AutoValue_ParkingInfoMessage(
                            in.readInt(),
                            in.readLong(),
                            in.readLong(),
                            in.readString(),
                            in.readParcelable(ParkingInfoMessage.class.getClassLoader()),
                            in.readParcelable(ParkingInfoMessage.class.getClassLoader()),
                            in.readParcelable(ParkingInfoMessage.class.getClassLoader()),
                            in.readInt(),
                            in.readInt(),
                            in.readInt()
                    );
                }

                @Override
                public AutoValue_ParkingInfoMessage[] newArray(final int size) {
                    return new AutoValue_ParkingInfoMessage[size];
                }
            };
}

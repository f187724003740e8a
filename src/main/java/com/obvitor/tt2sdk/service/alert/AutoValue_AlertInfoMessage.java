/*
 * Concrete alert message that adds Parcel support to the value class it extends. writeToParcel
 * flattens the five properties, and CREATOR rebuilds an instance from them on the receiving side.
 */
package com.obvitor.tt2sdk.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of the alert, written in the constructor's order. The class is public so that a
 * Parcel can reach its CREATOR.
 */
public final class AutoValue_AlertInfoMessage extends $AutoValue_AlertInfoMessage {

    AutoValue_AlertInfoMessage(
            final int priority,
            final long id,
            final long revision,
            final String message,
            final long until) {
        super(priority, id, revision, message, until);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the read order in createFromParcel: one int, two longs, a
        // string, then a long. Moving or adding a field here without the same change there shifts
        // every later value.
        dest.writeInt(getPriority());
        dest.writeLong(getId());
        dest.writeLong(getRevision());
        dest.writeString(getMessage());
        dest.writeLong(getUntil());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_AlertInfoMessage> CREATOR =
            new Parcelable.Creator<AutoValue_AlertInfoMessage>() {

                @Override
                public AutoValue_AlertInfoMessage createFromParcel(final Parcel in) {
                    return new AutoValue_AlertInfoMessage(
                            in.readInt(),
                            in.readLong(),
                            in.readLong(),
                            in.readString(),
                            in.readLong()
                    );
                }

                // Lets Parcel allocate typed arrays of this message.
                @Override
                public AutoValue_AlertInfoMessage[] newArray(final int size) {
                    return new AutoValue_AlertInfoMessage[size];
                }
            };
}

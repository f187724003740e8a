/*
 * Concrete priority message with Parcel support. The numeric properties are written as numbers,
 * and the three enums are written with name() and restored with valueOf.
 */
package com.obvitor.tt2sdk.service.priority;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitor.tt2sdk.location.TurnIntention;

/**
 * Parcelable form of the message. The parcel is positional, and the enums travel by name. The
 * class is public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_PriorityInfoMessage extends $AutoValue_PriorityInfoMessage {

    AutoValue_PriorityInfoMessage(
            final int priority,
            final long id,
            final long revision,
            final long intersectionId,
            final PriorityStatus priorityStatus,
            final TurnIntention turnIntention,
            final PriorityRejectReason rejectReason) {
        super(priority, id, revision, intersectionId, priorityStatus, turnIntention, rejectReason);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getPriority());
        dest.writeLong(getId());
        dest.writeLong(getRevision());
        dest.writeLong(getIntersectionId());
        // The enums travel by name, so renaming or removing a constant breaks reading of parcels
        // written with the old name, while reordering constants does no harm. name() is called on
        // each value, so all three enums must be non-null here.
        dest.writeString(getPriorityStatus().name());
        dest.writeString(getTurnIntention().name());
        dest.writeString(getRejectReason().name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_PriorityInfoMessage> CREATOR =
            new Parcelable.Creator<AutoValue_PriorityInfoMessage>() {

                @Override
                public AutoValue_PriorityInfoMessage createFromParcel(final Parcel in) {
                    // valueOf throws IllegalArgumentException for a name that is not a constant of
                    // the enum, so the writing and reading sides need the same enum definitions.
                    return new AutoValue_PriorityInfoMessage(
                            in.readInt(),
                            in.readLong(),
                            in.readLong(),
                            in.readLong(),
                            PriorityStatus.valueOf(in.readString()),
                            TurnIntention.valueOf(in.readString()),
                            PriorityRejectReason.valueOf(in.readString())
                    );
                }

                // Lets Parcel allocate typed arrays of this message.
                @Override
                public AutoValue_PriorityInfoMessage[] newArray(final int size) {
                    return new AutoValue_PriorityInfoMessage[size];
                }
            };
}

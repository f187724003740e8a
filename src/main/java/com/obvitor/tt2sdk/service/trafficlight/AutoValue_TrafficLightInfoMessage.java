/*
 * Lets the traffic-light message travel through an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and CREATOR reads them back in exactly that order to rebuild an instance
 * through the same constructor, so the parent's null checks also apply to unparcelled data. Any
 * change to one sequence must be mirrored in the other, or later fields are read from the wrong
 * positions.
 */
package com.obvitor.tt2sdk.service.trafficlight;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitor.tt2sdk.visualisation.GeoPoint;

final class AutoValue_TrafficLightInfoMessage extends $AutoValue_TrafficLightInfoMessage {

    AutoValue_TrafficLightInfoMessage(
            final int getPriority,
            final long getId,
            final long getRevision,
            final GeoPoint getLocation,
            final float getSpeedLimitInMps,
            final float getSpeedAdviceInMps,
            final int getDistanceInMeters,
            final TrafficLightState getTrafficLightState,
            final TrafficLightManeuver getTrafficLightManeuver,
            final int getTimeToChangeInMillis,
            final int getTimeToChangeSigmaInMillis,
            final int getMinEndTimeInMillis,
            final int getMaxEndTimeInMillis,
            final ReasonForWaiting getReasonForWaiting,
            final boolean isConflictingTraffic,
            final boolean isPassedStopline,
            final int signalGroupId) {
        super(
                getPriority,
                getId,
                getRevision,
                getLocation,
                getSpeedLimitInMps,
                getSpeedAdviceInMps,
                getDistanceInMeters,
                getTrafficLightState,
                getTrafficLightManeuver,
                getTimeToChangeInMillis,
                getTimeToChangeSigmaInMillis,
                getMinEndTimeInMillis,
                getMaxEndTimeInMillis,
                getReasonForWaiting,
                isConflictingTraffic,
                isPassedStopline,
                signalGroupId
        );
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getPriority());
        dest.writeLong(getId());
        dest.writeLong(getRevision());
        // writeParcelable records the object's class along with its contents, which readParcelable
        // needs in order to recreate the GeoPoint here and the maneuver below.
        dest.writeParcelable(getLocation(), flags);
        dest.writeFloat(getSpeedLimitInMps());
        dest.writeFloat(getSpeedAdviceInMps());
        dest.writeInt(getDistanceInMeters());
        // Enums travel as their constant name and come back through valueOf. Renaming a constant
        // therefore breaks reading of data written under the old name, and an unknown name makes
        // valueOf throw IllegalArgumentException.
        dest.writeString(getTrafficLightState().name());
        dest.writeParcelable(getTrafficLightManeuver(), flags);
        dest.writeInt(getTimeToChangeInMillis());
        dest.writeInt(getTimeToChangeSigmaInMillis());
        dest.writeInt(getMinEndTimeInMillis());
        dest.writeInt(getMaxEndTimeInMillis());
        dest.writeString(getReasonForWaiting().name());
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(isConflictingTraffic() ? 1 : 0);
        dest.writeInt(isPassedStopline() ? 1 : 0);
        // Written even when it holds the -1 that the shorter create overload supplies, so that
        // value survives the round trip unchanged.
        dest.writeInt(SignalGroupId());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AutoValue_TrafficLightInfoMessage> CREATOR =
            new Parcelable.Creator<AutoValue_TrafficLightInfoMessage>() {

                @Override
                public AutoValue_TrafficLightInfoMessage createFromParcel(final Parcel in) {
                    // Java evaluates the arguments left to right, which is what lines the reads up
                    // with the write order. Both nested parcelables load through the class loader
                    // of TrafficLightInfoMessage, and a null returned by readParcelable is
                    // rejected by the constructor's null checks.
                    return new AutoValue_TrafficLightInfoMessage(
                            in.readInt(),
                            in.readLong(),
                            in.readLong(),
                            in.readParcelable(TrafficLightInfoMessage.class.getClassLoader()),
                            in.readFloat(),
                            in.readFloat(),
                            in.readInt(),
                            TrafficLightState.valueOf(in.readString()),
                            in.readParcelable(TrafficLightInfoMessage.class.getClassLoader()),
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            ReasonForWaiting.valueOf(in.readString()),
                            in.readInt() == 1,
                            in.readInt() == 1,
                            in.readInt()
                    );
                }

                @Override
                public AutoValue_TrafficLightInfoMessage[] newArray(final int size) {
                    return new AutoValue_TrafficLightInfoMessage[size];
                }
            };
}

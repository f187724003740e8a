/*
 * Carries a sign message through an Android Parcel and back. The constructor stores each value as
 * passed, lists included, so a caller that later changes a list it passed in changes this message
 * too. writeToParcel writes the scalars, the two enums by name, the position as a Parcelable, each
 * list as a count followed by its elements' fields, and the stream name last. createFromParcel
 * reads the same sequence into locals and hands them to the constructor. Adding a field therefore
 * means editing the constructor, toString, writeToParcel and createFromParcel together.
 */
package com.obvitor.tt2sdk.service.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable, Parcelable form of the sign message; equals and hashCode come from SignInfoMessage.
 * No value is checked, so every reference may be null, and the parcel keeps nulls. The parcel is
 * positional: writeToParcel and createFromParcel must list the same values in the same order. The
 * class is public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_SignInfoMessage extends SignInfoMessage {

    /**
     * Size written in place of a null list.
     */
    private static final int NULL_LIST = -1;

    private final int priority;
    private final long id;
    private final long revision;
    private final SignInfoType type;
    private final int distanceInMeters;
    private final float speedImMps;
    private final VehicleType vehicleType;
    private final GeoPoint position;
    /**
     * Per-lane relevance, or null; the parcel keeps null distinct from an empty list.
     */
    private final List<LaneRelevancyStatus> relevantLane;
    private final List<MessageText> textMessages;
    private final String streamName;

    AutoValue_SignInfoMessage(
            int priority,
            long id,
            long revision,
            SignInfoType type,
            int distanceInMeters,
            float speedImMps,
            VehicleType vehicleType,
            GeoPoint position,
            List<LaneRelevancyStatus> relevantLane,
            List<MessageText> textMessages,
            String streamName) {
        this.priority = priority;
        this.id = id;
        this.revision = revision;
        this.type = type;
        this.distanceInMeters = distanceInMeters;
        this.speedImMps = speedImMps;
        this.vehicleType = vehicleType;
        this.position = position;
        this.relevantLane = relevantLane;
        this.textMessages = textMessages;
        this.streamName = streamName;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getRevision() {
        return revision;
    }

    @Override
    public SignInfoType getType() {
        return type;
    }

    @Override
    public int getDistanceInMeters() {
        return distanceInMeters;
    }

    @Override
    public float getSpeedImMps() {
        return speedImMps;
    }

    @Override
    public VehicleType getVehicleType() {
        return vehicleType;
    }

    @Override
    public GeoPoint getPosition() {
        return position;
    }

    @Override
    public List<LaneRelevancyStatus> getRelevantLane() {
        return relevantLane;
    }

    @Override
    public List<MessageText> getTextMessages() {
        return textMessages;
    }

    @Override
    public String getStreamName() {
        return streamName;
    }

    @Override
    public String toString() {
        // Labels the output SignInfoMessage rather than this class's name; null fields print as
        // null, and lists use their own toString.
        return "SignInfoMessage{"
                + "priority=" + priority + ", "
                + "id=" + id + ", "
                + "revision=" + revision + ", "
                + "type=" + type + ", "
                + "distanceInMeters=" + distanceInMeters + ", "
                + "speedImMps=" + speedImMps + ", "
                + "vehicleType=" + vehicleType + ", "
                + "position=" + position + ", "
                + "relevantLane=" + relevantLane + ", "
                + "textMessages=" + textMessages + ", "
                + "streamName=" + streamName
                + "}";
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(priority);
        dest.writeLong(id);
        dest.writeLong(revision);
        // Enums travel by name; null travels as a null string.
        dest.writeString(type == null ? null : type.name());
        dest.writeInt(distanceInMeters);
        dest.writeFloat(speedImMps);
        dest.writeString(vehicleType == null ? null : vehicleType.name());
        // A null position is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(position, flags);
        // The list elements are not Parcelable, so each one is written field by field after the
        // list size.
        if (relevantLane == null) {
            // -1 works as the marker because no real size is negative; an empty list writes 0 and
            // reads back as an empty ArrayList, not null.
            dest.writeInt(NULL_LIST);
        } else {
            dest.writeInt(relevantLane.size());
            for (LaneRelevancyStatus status : relevantLane) {
                // Each lane takes two ints, so a list of n lanes adds 1 + 2n ints: lanes (1,
                // relevant) and (2, not relevant) go out as 2, 1, 1, 2, 0. No element may be null,
                // since its getters are called.
                dest.writeInt(status.getLaneNumber());
                dest.writeInt(status.isRelevant() ? 1 : 0);
            }
        }
        if (textMessages == null) {
            dest.writeInt(NULL_LIST);
        } else {
            dest.writeInt(textMessages.size());
            for (MessageText text : textMessages) {
                // Language comes before text; createFromParcel passes its two reads to
                // MessageText.create in the same order.
                dest.writeString(text.getLanguage());
                dest.writeString(text.getText());
            }
        }
        // Written last because createFromParcel reads it as the constructor's final argument,
        // after both lists.
        dest.writeString(streamName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_SignInfoMessage> CREATOR =
            new Parcelable.Creator<AutoValue_SignInfoMessage>() {

                @Override
                public AutoValue_SignInfoMessage createFromParcel(final Parcel in) {
                    final int priority = in.readInt();
                    final long id = in.readLong();
                    final long revision = in.readLong();
                    final String type = in.readString();
                    final int distanceInMeters = in.readInt();
                    final float speedImMps = in.readFloat();
                    final String vehicleType = in.readString();
                    // readParcelable needs a class loader to resolve the GeoPoint class named in
                    // the parcel; the one that loaded SignInfoMessage is used.
                    final GeoPoint position = in.readParcelable(SignInfoMessage.class.getClassLoader());
                    List<LaneRelevancyStatus> relevantLane = null;
                    final int laneCount = in.readInt();
                    // Only the marker -1 means null; every other count, 0 included, gives a new
                    // ArrayList sized to it.
                    if (laneCount != NULL_LIST) {
                        relevantLane = new ArrayList<>(laneCount);
                        for (int i = 0; i < laneCount; i++) {
                            // Java evaluates arguments left to right, so the lane number is read
                            // before the flag, as written; any flag value other than 1 reads as
                            // false.
                            relevantLane.add(LaneRelevancyStatus.create(in.readInt(), in.readInt() == 1));
                        }
                    }
                    List<MessageText> textMessages = null;
                    final int textCount = in.readInt();
                    if (textCount != NULL_LIST) {
                        textMessages = new ArrayList<>(textCount);
                        for (int i = 0; i < textCount; i++) {
                            textMessages.add(MessageText.create(in.readString(), in.readString()));
                        }
                    }
                    // The stream name is read inside the argument list, which is evaluated left to
                    // right, so that read still comes after both lists. A stored enum name with no
                    // matching constant makes valueOf throw IllegalArgumentException.
                    return new AutoValue_SignInfoMessage(
                            priority,
                            id,
                            revision,
                            type == null ? null : SignInfoType.valueOf(type),
                            distanceInMeters,
                            speedImMps,
                            vehicleType == null ? null : VehicleType.valueOf(vehicleType),
                            position,
                            relevantLane,
                            textMessages,
                            in.readString());
                }

                @Override
                public AutoValue_SignInfoMessage[] newArray(final int size) {
                    return new AutoValue_SignInfoMessage[size];
                }
            };
}

package com.obvitor.tt2sdk.service.warning;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A hazard warning, made from a DENM: what the hazard is, how far ahead, how long it stretches,
 * and the event's own data (speed, heading and times). Immutable. Equal messages are reported
 * once, so equals covers every value.
 */
public final class WarningInfoMessage extends InfoMessage {

    /**
     * Size written in place of a null list.
     */
    private static final int NULL_LIST = -1;

    private final int priority;
    private final long id;
    private final long revision;
    private final WarningInfoType type;
    private final int distanceInMeters;
    private final int lengthInMeters;
    private final GeoPoint position;
    private final List<LaneStatus> laneStatuses;
    private final float speedLimitInKph;
    private final long detectionTime;
    private final long referenceTime;
    private final double speedInKph;
    private final double heading;
    private final double relativeAngle;
    private final long validityDuration;

    private WarningInfoMessage(int priority, long id, long revision, WarningInfoType type, int distanceInMeters,
                               int lengthInMeters, GeoPoint position, List<LaneStatus> laneStatuses,
                               float speedLimitInKph, long detectionTime, long referenceTime, double speedInKph,
                               double heading, double relativeAngle, long validityDuration) {
        this.priority = priority;
        this.id = id;
        this.revision = revision;
        this.type = type;
        this.distanceInMeters = distanceInMeters;
        this.lengthInMeters = lengthInMeters;
        this.position = position;
        this.laneStatuses = laneStatuses;
        this.speedLimitInKph = speedLimitInKph;
        this.detectionTime = detectionTime;
        this.referenceTime = referenceTime;
        this.speedInKph = speedInKph;
        this.heading = heading;
        this.relativeAngle = relativeAngle;
        this.validityDuration = validityDuration;
    }

    /**
     * Creates a warning without DENM times; detection time, reference time and validity duration
     * are 0.
     *
     * @param priority         display priority
     * @param id               message id
     * @param revision         revision within the id
     * @param type             kind of hazard
     * @param distanceInMeters distance from the vehicle to the hazard
     * @param lengthInMeters   length of the hazard along the road
     * @param position         position of the hazard
     * @param laneStatuses     open or closed state per lane, or null when unknown
     * @param speedLimitInKph  speed limit at the hazard, 0 for none
     * @param speedInKph       speed of the event, -1 when unknown
     * @param heading          heading of the event in degrees, -1 when unknown
     * @param relativeAngle    angle between the vehicle's bearing and the hazard, -1 when unknown
     */
    public static WarningInfoMessage create(int priority, long id, long revision, WarningInfoType type,
                                            int distanceInMeters, int lengthInMeters, GeoPoint position,
                                            List<LaneStatus> laneStatuses, float speedLimitInKph, double speedInKph,
                                            double heading, double relativeAngle) {
        return new WarningInfoMessage(priority, id, revision, type, distanceInMeters, lengthInMeters, position,
                laneStatuses, speedLimitInKph, 0L, 0L, speedInKph, heading, relativeAngle, 0L);
    }

    /**
     * Creates a warning from a DENM, without lane states (an empty list) and without a speed limit
     * (0).
     *
     * @param detectionTime    when the event was detected, in milliseconds since the epoch
     * @param referenceTime    reference time of the DENM, in milliseconds since the epoch
     * @param validityDuration how long the DENM stays valid, in seconds
     */
    public static WarningInfoMessage create(int priority, long id, long revision, WarningInfoType type,
                                            int distanceInMeters, int lengthInMeters, GeoPoint position,
                                            long detectionTime, long referenceTime, double speedInKph,
                                            double heading, double relativeAngle, long validityDuration) {
        return new WarningInfoMessage(priority, id, revision, type, distanceInMeters, lengthInMeters, position,
                Collections.<LaneStatus>emptyList(), 0f, detectionTime, referenceTime, speedInKph, heading,
                relativeAngle, validityDuration);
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

    public WarningInfoType getType() {
        return type;
    }

    public int getDistanceInMeters() {
        return distanceInMeters;
    }

    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public GeoPoint getPosition() {
        return position;
    }

    public List<LaneStatus> getLaneStatuses() {
        return laneStatuses;
    }

    public float getSpeedLimitInKph() {
        return speedLimitInKph;
    }

    public long getDetectionTime() {
        return detectionTime;
    }

    public long getReferenceTime() {
        return referenceTime;
    }

    public double getSpeedInKph() {
        return speedInKph;
    }

    public double getHeading() {
        return heading;
    }

    public double getRelativeAngle() {
        return relativeAngle;
    }

    public long getValidityDuration() {
        return validityDuration;
    }

    /**
     * Compares every value; floats and doubles by bit pattern.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WarningInfoMessage)) {
            return false;
        }
        final WarningInfoMessage that = (WarningInfoMessage) o;
        return this.priority == that.priority
                && this.id == that.id
                && this.revision == that.revision
                && this.type == that.type
                && this.distanceInMeters == that.distanceInMeters
                && this.lengthInMeters == that.lengthInMeters
                && Objects.equals(this.position, that.position)
                && Objects.equals(this.laneStatuses, that.laneStatuses)
                && Float.floatToIntBits(this.speedLimitInKph) == Float.floatToIntBits(that.speedLimitInKph)
                && this.detectionTime == that.detectionTime
                && this.referenceTime == that.referenceTime
                && Double.doubleToLongBits(this.speedInKph) == Double.doubleToLongBits(that.speedInKph)
                && Double.doubleToLongBits(this.heading) == Double.doubleToLongBits(that.heading)
                && Double.doubleToLongBits(this.relativeAngle) == Double.doubleToLongBits(that.relativeAngle)
                && this.validityDuration == that.validityDuration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(priority, id, revision, type, distanceInMeters, lengthInMeters, position, laneStatuses,
                speedLimitInKph, detectionTime, referenceTime, speedInKph, heading, relativeAngle, validityDuration);
    }

    @Override
    public String toString() {
        return "WarningInfoMessage{"
                + "priority=" + priority + ", "
                + "id=" + id + ", "
                + "revision=" + revision + ", "
                + "type=" + type + ", "
                + "distanceInMeters=" + distanceInMeters + ", "
                + "lengthInMeters=" + lengthInMeters + ", "
                + "position=" + position + ", "
                + "laneStatuses=" + laneStatuses + ", "
                + "speedLimitInKph=" + speedLimitInKph + ", "
                + "detectionTime=" + detectionTime + ", "
                + "referenceTime=" + referenceTime + ", "
                + "speedInKph=" + speedInKph + ", "
                + "heading=" + heading + ", "
                + "relativeAngle=" + relativeAngle + ", "
                + "validityDuration=" + validityDuration
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Positional: createFromParcel reads the values back in this order. Lane states are written
     * field by field after the list size, -1 standing for a null list.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(priority);
        dest.writeLong(id);
        dest.writeLong(revision);
        dest.writeString(type == null ? null : type.name());
        dest.writeInt(distanceInMeters);
        dest.writeInt(lengthInMeters);
        dest.writeParcelable(position, flags);
        if (laneStatuses == null) {
            dest.writeInt(NULL_LIST);
        } else {
            dest.writeInt(laneStatuses.size());
            for (LaneStatus status : laneStatuses) {
                dest.writeInt(status.getLaneNumber());
                dest.writeInt(status.isOpen() ? 1 : 0);
            }
        }
        dest.writeFloat(speedLimitInKph);
        dest.writeLong(detectionTime);
        dest.writeLong(referenceTime);
        dest.writeDouble(speedInKph);
        dest.writeDouble(heading);
        dest.writeDouble(relativeAngle);
        dest.writeLong(validityDuration);
    }

    public static final Parcelable.Creator<WarningInfoMessage> CREATOR = new Parcelable.Creator<WarningInfoMessage>() {

        @Override
        public WarningInfoMessage createFromParcel(final Parcel in) {
            final int priority = in.readInt();
            final long id = in.readLong();
            final long revision = in.readLong();
            final String type = in.readString();
            final int distanceInMeters = in.readInt();
            final int lengthInMeters = in.readInt();
            final GeoPoint position = in.readParcelable(WarningInfoMessage.class.getClassLoader());
            List<LaneStatus> laneStatuses = null;
            final int laneCount = in.readInt();
            if (laneCount != NULL_LIST) {
                laneStatuses = new ArrayList<>(laneCount);
                for (int i = 0; i < laneCount; i++) {
                    laneStatuses.add(LaneStatus.create(in.readInt(), in.readInt() == 1));
                }
            }
            return new WarningInfoMessage(priority, id, revision, type == null ? null : WarningInfoType.valueOf(type),
                    distanceInMeters, lengthInMeters, position, laneStatuses, in.readFloat(), in.readLong(),
                    in.readLong(), in.readDouble(), in.readDouble(), in.readDouble(), in.readLong());
        }

        @Override
        public WarningInfoMessage[] newArray(final int size) {
            return new WarningInfoMessage[size];
        }
    };
}

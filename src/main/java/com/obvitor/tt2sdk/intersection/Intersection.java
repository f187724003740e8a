/*
 * Immutable description of one intersection: numeric id, topic and region, a reference point, its
 * lanes and speed limits, a general speed limit and a stream name. The constructor rejects null
 * for every object field, so equals, hashCode and toString can dereference them without checks.
 * equals compares against any Intersection2 through its getters, so two objects are equal when all
 * eight values match.
 */
package com.obvitor.tt2sdk.intersection;

import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;

import java.util.List;

final class Intersection extends Intersection2 {

    private final long id;
    private final long topicId;
    private final long region;
    private final AbstractGeoPoint referencePoint;
    /**
     * The lists are kept as the references passed in. Later changes the caller makes to them are
     * seen through the getters and alter hashCode, which matters if this object is a key in a hash
     * map.
     */
    private final List<SpeedLimit> speedLimits;
    private final List<Lane2> lanes;
    private final float generalSpeedLimit;
    private final String streamName;

    Intersection(
          long id
        , long topicId
        , long region
        , AbstractGeoPoint referencePoint
        , List<SpeedLimit> speedLimits
        , List<Lane2> lanes
        , float generalSpeedLimit
        , String streamName
    ) {
        this.id = id;
        this.topicId = topicId;
        this.region = region;
        if (referencePoint == null) {
            throw new NullPointerException("Null referencePoint");
        }
        this.referencePoint = referencePoint;
        if (speedLimits == null) {
            throw new NullPointerException("Null speedLimits");
        }
        this.speedLimits = speedLimits;
        if (lanes == null) {
            throw new NullPointerException("Null lanes");
        }
        this.lanes = lanes;
        this.generalSpeedLimit = generalSpeedLimit;
        if (streamName == null) {
            throw new NullPointerException("Null streamName");
        }
        this.streamName = streamName;
    }

    @Override
    public float getGeneralSpeedLimit() {
        return generalSpeedLimit;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public List<Lane2> getLanes() {
        return lanes;
    }

    @Override
    public AbstractGeoPoint getReferencePoint() {
        return referencePoint;
    }

    @Override
    public long getRegion() {
        return region;
    }

    @Override
    public List<SpeedLimit> getSpeedLimits() {
        return speedLimits;
    }

    @Override
    public String getStreamName() {
        return streamName;
    }

    @Override
    public long getTopicId() {
        return topicId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Intersection2) {
            Intersection2 that = (Intersection2) o;
            // The primitive fields are compared before the lists, and generalSpeedLimit is
            // compared by bit pattern. List.equals compares element by element in order, so two
            // intersections holding the same lanes in a different order are not equal.
            return id == that.getId()
                    && topicId == that.getTopicId()
                    && region == that.getRegion()
                    && referencePoint.equals(that.getReferencePoint())
                    && speedLimits.equals(that.getSpeedLimits())
                    && lanes.equals(that.getLanes())
                    && Float.floatToIntBits(generalSpeedLimit) == Float.floatToIntBits(that.getGeneralSpeedLimit())
                    && streamName.equals(that.getStreamName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and
        // then XORs in that field's hash, so equal objects hash alike. Longs fold their two 32-bit
        // halves together and the float contributes its bit pattern.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((topicId >>> 32) ^ topicId);
        h *= 1000003;
        h ^= (int) ((region >>> 32) ^ region);
        h *= 1000003;
        h ^= referencePoint.hashCode();
        h *= 1000003;
        h ^= speedLimits.hashCode();
        h *= 1000003;
        h ^= lanes.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(generalSpeedLimit);
        h *= 1000003;
        h ^= streamName.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Intersection{id=" + id + ", topicId=" + topicId + ", region=" + region + ", referencePoint="
                + referencePoint + ", speedLimits=" + speedLimits + ", lanes=" + lanes + ", generalSpeedLimit="
                + generalSpeedLimit + ", streamName=" + streamName + "}";
    }
}

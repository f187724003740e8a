package com.obvitor.tt2sdk.intersection;

import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.List;

/**
 * One intersection of a MAP message.
 */
public abstract class Intersection2 {

    /**
     * @param id                intersection id without the region
     * @param topicId           id with the region in the bits above 16, used in SPAT topics
     * @param region            region of the id, 0 when absent
     * @param referencePoint    reference point of the node offsets
     * @param speedLimits       intersection-wide speed limits
     * @param lanes             lanes usable by the configured vehicle type
     * @param generalSpeedLimit limit in m/s that applies where a lane gives none
     * @param streamName        MAP stream the message came from
     */
    public static Intersection2 create(long id, long topicId, long region, AbstractGeoPoint referencePoint,
                                       List<SpeedLimit> speedLimits, List<Lane2> lanes, float generalSpeedLimit,
                                       String streamName) {
        return new Intersection(id, topicId, region, referencePoint, speedLimits, lanes, generalSpeedLimit, streamName);
    }

    /**
     * Id with the region in the bits above 16, as SSM and SREM messages combine them.
     */
    public static long createKey(long id, long region) {
        return id + (region << 16);
    }

    public abstract long getId();

    public abstract long getTopicId();

    public abstract long getRegion();

    public abstract AbstractGeoPoint getReferencePoint();

    public abstract List<SpeedLimit> getSpeedLimits();

    public abstract List<Lane2> getLanes();

    public abstract float getGeneralSpeedLimit();

    public abstract String getStreamName();

    /**
     * The id SPAT messages use for this intersection, without the region.
     */
    public long getIntersectionId() {
        return getId();
    }

    public long getReferenceId() {
        return getId();
    }

    public long getRegionId() {
        return getRegion();
    }

    /**
     * Region of the id, sent with it in a signal request.
     */
    public long getApproach() {
        return getRegion();
    }

    public float getSpeed() {
        return getGeneralSpeedLimit();
    }

    public float getSpeedLimit() {
        return getGeneralSpeedLimit();
    }

    public AbstractGeoPoint getPosition() {
        return getReferencePoint();
    }

    /**
     * Position of the intersection, handed on as the location of its traffic light messages.
     */
    public GeoPoint getTimestamp() {
        return getReferencePoint();
    }

    /**
     * Name of the MAP stream; the SPAT stream of the intersection has "spat" in place of "map".
     */
    public String getTopic() {
        return getStreamName();
    }

    /**
     * The id under which SPAT for this intersection is published.
     */
    public long getRevision() {
        return getTopicId();
    }
}

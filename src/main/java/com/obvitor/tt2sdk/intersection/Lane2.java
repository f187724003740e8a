package com.obvitor.tt2sdk.intersection;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.matching.DetectionZone;

import java.util.List;

/**
 * One lane of a MAP intersection. The path runs towards the stop line on ingress lanes.
 */
public abstract class Lane2 implements DetectionZone<GeoPath> {

    /**
     * @param laneId                lane id within the intersection
     * @param segment               lane path
     * @param connectedSignalGroups signal groups controlling the lane, with the maneuvers each allows
     * @param connectionDataList    connections to egress lanes
     * @param ingressApproach       whether traffic enters the intersection on this lane
     * @param ingressApproachNumber approach the lane belongs to
     * @param maxSpeedList          speed limit changes along the lane
     */
    public static Lane2 create(long laneId, GeoPath segment, List<LaneConnections> connectedSignalGroups,
                               List<ConnectionDataBase> connectionDataList, boolean ingressApproach,
                               long ingressApproachNumber, List<SpeedLimit> maxSpeedList) {
        return new Lane(segment, laneId, connectedSignalGroups, connectionDataList, ingressApproach,
                ingressApproachNumber, maxSpeedList);
    }

    public abstract GeoPath getSegment();

    public abstract long getId();

    public abstract List<LaneConnections> getConnectedSignalGroups();

    public abstract List<ConnectionDataBase> getConnectionDataList();

    public abstract boolean isIngressApproach();

    public abstract long getIngressApproachNumber();

    public abstract List<SpeedLimit> getMaxSpeedList();

    @Override
    public GeoPath getPath() {
        return getSegment();
    }

    public GeoPath getGeoPath() {
        return getSegment();
    }

    public long getLaneId() {
        return getId();
    }

    public long getApproachId() {
        return getIngressApproachNumber();
    }

    public long getGroupId() {
        return getIngressApproachNumber();
    }

    public boolean isIngress() {
        return isIngressApproach();
    }

    public List<SpeedLimit> getSpeedLimits() {
        return getMaxSpeedList();
    }

    public List<ConnectionDataBase> getConnections() {
        return getConnectionDataList();
    }

    public String getName() {
        return "lane " + getId();
    }

    /**
     * An ingress lane controlled by at least one signal group, so traffic lights apply to it.
     */
    public boolean isPriority() {
        return isIngressApproach() && !getConnectedSignalGroups().isEmpty();
    }
}

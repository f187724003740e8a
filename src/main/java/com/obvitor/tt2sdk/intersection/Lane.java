/*
 * Immutable lane record holding the lane's path segment, id, signal groups and connection data,
 * whether it is an ingress approach together with its approach number, and its maximum speed list.
 * The constructor null-checks every object field before assigning it, while the primitives need no
 * check. equals accepts any Lane2 and compares all seven values through its getters, and hashCode
 * mixes the same values in the same order.
 */
package com.obvitor.tt2sdk.intersection;

import com.obvitor.tt2sdk.geometry.GeoPath;

import java.util.List;

final class Lane extends Lane2 {

    private final GeoPath segment;
    private final long id;
    private final List<LaneConnections> connectedSignalGroups;
    private final List<ConnectionDataBase> connectionDataList;
    /**
     * isIngressApproach and ingressApproachNumber are stored independently; nothing here requires
     * the flag to be true for the number to be set.
     */
    private final boolean isIngressApproach;
    private final long ingressApproachNumber;
    private final List<SpeedLimit> maxSpeedList;

    Lane(
          GeoPath segment
        , long id
        , List<LaneConnections> connectedSignalGroups
        , List<ConnectionDataBase> connectionDataList
        , boolean isIngressApproach
        , long ingressApproachNumber
        , List<SpeedLimit> maxSpeedList
    ) {
        if (segment == null) {
            throw new NullPointerException("Null segment");
        }
        this.segment = segment;
        this.id = id;
        if (connectedSignalGroups == null) {
            throw new NullPointerException("Null connectedSignalGroups");
        }
        // Lists are stored as passed, so later edits by the caller show through the getters and
        // change equality and the hash.
        this.connectedSignalGroups = connectedSignalGroups;
        if (connectionDataList == null) {
            throw new NullPointerException("Null connectionDataList");
        }
        this.connectionDataList = connectionDataList;
        this.isIngressApproach = isIngressApproach;
        this.ingressApproachNumber = ingressApproachNumber;
        if (maxSpeedList == null) {
            throw new NullPointerException("Null maxSpeedList");
        }
        this.maxSpeedList = maxSpeedList;
    }

    @Override
    public List<LaneConnections> getConnectedSignalGroups() {
        return connectedSignalGroups;
    }

    @Override
    public List<ConnectionDataBase> getConnectionDataList() {
        return connectionDataList;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getIngressApproachNumber() {
        return ingressApproachNumber;
    }

    @Override
    public boolean isIngressApproach() {
        return isIngressApproach;
    }

    @Override
    public List<SpeedLimit> getMaxSpeedList() {
        return maxSpeedList;
    }

    @Override
    public GeoPath getSegment() {
        return segment;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Lane2) {
            Lane2 that = (Lane2) o;
            // Each list is compared in order, element by element, so the same signal groups listed
            // in a different order make two lanes unequal.
            return segment.equals(that.getSegment())
                    && id == that.getId()
                    && connectedSignalGroups.equals(that.getConnectedSignalGroups())
                    && connectionDataList.equals(that.getConnectionDataList())
                    && isIngressApproach == that.isIngressApproach()
                    && ingressApproachNumber == that.getIngressApproachNumber()
                    && maxSpeedList.equals(that.getMaxSpeedList());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= segment.hashCode();
        h *= 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= connectedSignalGroups.hashCode();
        h *= 1000003;
        h ^= connectionDataList.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= isIngressApproach ? 1231 : 1237;
        h *= 1000003;
        // For example, ingressApproachNumber 2 folds to 2 because its high half is zero, while -1
        // folds to 0 because both halves are all ones.
        h ^= (int) ((ingressApproachNumber >>> 32) ^ ingressApproachNumber);
        h *= 1000003;
        h ^= maxSpeedList.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Lane{segment=" + segment + ", id=" + id + ", connectedSignalGroups=" + connectedSignalGroups
                + ", connectionDataList=" + connectionDataList + ", isIngressApproach=" + isIngressApproach
                + ", ingressApproachNumber=" + ingressApproachNumber + ", maxSpeedList=" + maxSpeedList + "}";
    }

}

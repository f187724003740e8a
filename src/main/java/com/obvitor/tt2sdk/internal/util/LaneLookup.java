package com.obvitor.tt2sdk.internal.util;

import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Lane2;

import java.util.List;

/**
 * Finds lanes and connections by id.
 */
public final class LaneLookup {

    private LaneLookup() {
    }

    /**
     * The first lane with the id, or null.
     */
    public static Lane2 findLane(long laneId, List<Lane2> lanes) {
        for (Lane2 lane : lanes) {
            if (lane.getId() == laneId) {
                return lane;
            }
        }
        return null;
    }

    /**
     * The first connection leading to the egress lane, or null.
     */
    public static ConnectionDataBase findConnection(long egressLaneId, List<ConnectionDataBase> connections) {
        for (ConnectionDataBase connection : connections) {
            if (connection.getLaneId() == egressLaneId) {
                return connection;
            }
        }
        return null;
    }
}

package com.obvitor.tt2sdk.intersection;

import java.util.BitSet;

/**
 * Connection of a lane to an egress lane, with the maneuvers (LaneAttribute bits) it allows.
 */
public abstract class ConnectionDataBase {

    public static ConnectionDataBase create(long connectionId, long laneId, BitSet maneuver) {
        return new ConnectionData(connectionId, laneId, maneuver);
    }

    public abstract long getConnectionId();

    /**
     * The egress lane the connection leads to.
     */
    public abstract long getLaneId();

    public abstract BitSet getManeuver();

    public long getId() {
        return getConnectionId();
    }

    public long getConnectingLaneId() {
        return getLaneId();
    }

    public BitSet getManeuvers() {
        return getManeuver();
    }
}

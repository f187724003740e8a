/*
 * Immutable value that pairs a connection id and a lane id with a BitSet of maneuver flags,
 * exposed through the ConnectionDataBase getters and compared field by field.
 */
package com.obvitor.tt2sdk.intersection;

import java.util.BitSet;

final class ConnectionData extends ConnectionDataBase {

    private final long connectionId;
    private final long laneId;
    /**
     * The same BitSet instance is stored and returned, so setting bits through getManeuver changes
     * this object's equals and hashCode results.
     */
    private final BitSet maneuver;

    ConnectionData(
            long connectionId,
            long laneId,
            BitSet maneuver
    ) {
        this.connectionId = connectionId;
        this.laneId = laneId;
        if (maneuver == null) {
            throw new NullPointerException("Null maneuver");
        }
        this.maneuver = maneuver;
    }

    @Override
    public long getConnectionId() {
        return connectionId;
    }

    @Override
    public long getLaneId() {
        return laneId;
    }

    @Override
    public BitSet getManeuver() {
        return maneuver;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any ConnectionDataBase and reads its values through getters. BitSet
        // equality compares only the bits that are set, not the capacity.
        if (o instanceof ConnectionDataBase) {
            ConnectionDataBase that = (ConnectionDataBase) o;
            return connectionId == that.getConnectionId()
                    && laneId == that.getLaneId()
                    && maneuver.equals(that.getManeuver());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each long is folded to 32 bits by XORing its high and low halves; for example,
        // connectionId 0x1_00000002 contributes 3.
        h ^= (int) ((connectionId >>> 32) ^ connectionId);
        h *= 1000003;
        h ^= (int) ((laneId >>> 32) ^ laneId);
        h *= 1000003;
        h ^= maneuver.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ConnectionData{connectionId=" + connectionId + ", laneId=" + laneId + ", maneuver=" + maneuver + "}";
    }
}

package com.obvitor.tt2sdk.intersection;

/**
 * Maneuver allowed on a connection, one per bit of the J2735 AllowedManeuvers bit string.
 */
public enum LaneAttribute {
    MANEUVER_STRAIGHT_ALLOWED(0),
    MANEUVER_LEFT_ALLOWED(1),
    MANEUVER_RIGHT_ALLOWED(2),
    MANEUVER_U_TURN_ALLOWED(3),
    MANEUVER_LEFT_TURN_ON_RED_ALLOWED(4),
    MANEUVER_RIGHT_TURN_ON_RED_ALLOWED(5),
    MANEUVER_LANE_CHANGE_ALLOWED(6),
    MANEUVER_NO_STOPPING_ALLOWED(7),
    YIELD_ALWAYS_REQUIRED(8),
    GO_WITH_HALT(9),
    CAUTION(10);

    private final int bitIndex;

    LaneAttribute(int bitIndex) {
        this.bitIndex = bitIndex;
    }

    public int getBitIndex() {
        return bitIndex;
    }
}

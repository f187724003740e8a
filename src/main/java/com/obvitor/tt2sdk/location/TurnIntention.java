package com.obvitor.tt2sdk.location;

/**
 * What the driver intends to do at the next intersection.
 */
public enum TurnIntention {
    UNKNOWN,
    NO_TURN,
    LEFT_TURN,
    RIGHT_TURN
}

package com.obvitor.tt2sdk.intersection;

/**
 * Kind of a MAP speed limit. MapParser keeps only the J2735 vehicleMaxSpeed limits.
 */
public enum SpeedLimitType {
    VEHICLE_MAX_SPEED
}

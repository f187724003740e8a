package com.obvitor.tt2sdk.intersection;

/**
 * A speed limit that starts at the given distance along a lane.
 */
public abstract class SpeedLimit {

    public static SpeedLimit create(SpeedLimitType type, float speedInMps, double distance) {
        return new AutoValue_SpeedLimit(type, speedInMps, distance);
    }

    public abstract SpeedLimitType getType();

    public abstract float getSpeedInMps();

    /**
     * Distance in metres from the start of the lane.
     */
    public abstract double getDistance();

    public float getSpeed() {
        return getSpeedInMps();
    }
}

package com.obvitor.tt2sdk.spat.model;

/**
 * Advisory speed of a SPAT movement event.
 */
public abstract class AdvisorySpeed2 {

    public static AdvisorySpeed2 create(SpeedType speedType, float speedInMps, long distanceInMeters) {
        return new Speed2(speedType, speedInMps, distanceInMeters);
    }

    public abstract SpeedType getSpeedType();

    public abstract float getSpeedInMps();

    /**
     * Distance from the stop line up to which the speed applies; 0 when not given.
     */
    public abstract long getDistanceInMeters();
}

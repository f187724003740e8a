package com.obvitor.tt2sdk.spat.model;

/**
 * Kind of advisory speed, the J2735 AdvisorySpeedType.
 */
public enum SpeedType {
    NONE,
    GREENWAVE,
    ECO_DRIVE,
    TRANSIT;

    /**
     * The constants are in code order, 0 to 3. Any other code gives NONE.
     */
    public static SpeedType fromValue(long value) {
        final SpeedType[] values = values();
        if (value >= 0 && value < values.length) {
            return values[(int) value];
        }
        return NONE;
    }
}

/*
 * Names the integer cause codes of a DENM event type, and turns a code back into its constant by
 * scanning the constants.
 */
package com.obvitor.tt2sdk.internal.message.model.action;

/**
 * Kind of event a DENM reports: the ETSI CauseCodeType of its event type. DenmReader stores it
 * under stationType.
 */
public enum StationType {
    /**
     * -1 is outside every listed code, so UNKNOWN works as the fallback of fromCode without hiding
     * a real cause.
     */
    UNKNOWN(-1),
    RESERVED(0),
    TRAFFIC_CONDITION(1),
    ACCIDENT(2),
    ROADWORKS(3),
    /**
     * The codes are not contiguous. Codes with no constant, such as 4, 8, 13, 16 and 20 to 25, map
     * to UNKNOWN.
     */
    IMPASSABILITY(5),
    ADVERSE_WEATHER_CONDITION_ADHESION(6),
    AQUAPLANING(7),
    HAZARDOUS_LOCATION_SURFACE_CONDITION(9),
    HAZARDOUS_LOCATION_OBSTACLE_ON_THE_ROAD(10),
    HAZARDOUS_LOCATION_ANIMAL_ON_THE_ROAD(11),
    HUMAN_PRESENCE_ON_THE_ROAD(12),
    WRONG_WAY_DRIVING(14),
    RESCUE_AND_RECOVERY_WORK_IN_PROGRESS(15),
    ADVERSE_WEATHER_CONDITION_EXTREME_WEATHER_CONDITION(17),
    ADVERSE_WEATHER_CONDITION_VISIBILITY(18),
    ADVERSE_WEATHER_CONDITION_PRECIPITATION(19),
    SLOW_VEHICLE(26),
    DANGEROUS_END_OF_QUEUE(27),
    VEHICLE_BREAKDOWN(91),
    POST_CRASH(92),
    HUMAN_PROBLEM(93),
    STATIONARY_VEHICLE(94),
    EMERGENCY_VEHICLE_APPROACHING(95),
    HAZARDOUS_LOCATION_DANGEROUS_CURVE(96),
    COLLISION_RISK(97),
    SIGNAL_VIOLATION(98),
    DANGEROUS_SITUATION(99);

    private final int code;

    StationType(int code) {
        this.code = code;
    }

    /**
     * A code without a constant gives UNKNOWN.
     */
    public static StationType fromCode(int code) {
        // Each constant holds a distinct code, so the first match is the only one. Example: 97
        // gives COLLISION_RISK and 4 gives UNKNOWN.
        for (StationType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

package com.obvitor.tt2sdk.internal.util;

import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.internal.message.model.action.Heading;
import com.obvitor.tt2sdk.internal.message.model.action.StationType;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;

/**
 * Conversions of DENM codes.
 */
public final class Bits {

    /**
     * Upper bounds in metres of the relevance distance classes, in class order.
     */
    private static final int[] RELEVANCE_METERS = {50, 100, 200, 500, 1000, 5000, 10000};

    private Bits() {
    }

    /**
     * Relevance radius in metres: the upper bound of the class, Integer.MAX_VALUE for "over 10
     * km" and 0 for null.
     */
    public static int of(Heading relevance) {
        if (relevance == null) {
            return 0;
        }
        if (relevance.ordinal() < RELEVANCE_METERS.length) {
            return RELEVANCE_METERS[relevance.ordinal()];
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Maps the cause and sub cause of a DENM to the warning shown to the driver. Returns null, and
     * logs, for causes that have no warning.
     */
    public static WarningInfoType toWarningInfoType(DenmMessage message, AppLogger logger) {
        final StationType cause = message.getStationType();
        final int subCause = message.getCauseCode();
        if (cause == null) {
            logger.debug("DENM without cause code");
            return null;
        }
        switch (cause) {
            case TRAFFIC_CONDITION:
                return WarningInfoType.TRAFFIC_CONGESTION;
            case DANGEROUS_END_OF_QUEUE:
                return WarningInfoType.DANGEROUS_END_OF_QUEUE;
            case ACCIDENT:
            case POST_CRASH:
                return WarningInfoType.ACCIDENT;
            case ROADWORKS:
                return WarningInfoType.ROADWORKS;
            case ADVERSE_WEATHER_CONDITION_ADHESION:
                return WarningInfoType.SLIPPERY_ROAD;
            case AQUAPLANING:
                return WarningInfoType.AQUAPLANING;
            case IMPASSABILITY:
            case HAZARDOUS_LOCATION_SURFACE_CONDITION:
            case HAZARDOUS_LOCATION_DANGEROUS_CURVE:
            case SLOW_VEHICLE:
            case DANGEROUS_SITUATION:
                return WarningInfoType.HAZARDOUS_DRIVING_CONDITIONS;
            case HAZARDOUS_LOCATION_OBSTACLE_ON_THE_ROAD:
                return WarningInfoType.OBJECTS_ON_THE_ROAD;
            case HAZARDOUS_LOCATION_ANIMAL_ON_THE_ROAD:
                return WarningInfoType.ANIMALS_ON_ROADWAY;
            case HUMAN_PRESENCE_ON_THE_ROAD:
                return WarningInfoType.PEOPLE_ON_ROADWAY;
            case WRONG_WAY_DRIVING:
                return WarningInfoType.VEHICLE_ON_WRONG_CARRIAGEWAY;
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS:
                return rescueWork(subCause);
            case EMERGENCY_VEHICLE_APPROACHING:
                return WarningInfoType.RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE;
            case ADVERSE_WEATHER_CONDITION_EXTREME_WEATHER_CONDITION:
                return WarningInfoType.EXTREME_WEATHER;
            case ADVERSE_WEATHER_CONDITION_VISIBILITY:
                return WarningInfoType.VISIBILITY_REDUCED;
            case ADVERSE_WEATHER_CONDITION_PRECIPITATION:
                return WarningInfoType.PRECIPITATION;
            case VEHICLE_BREAKDOWN:
            case STATIONARY_VEHICLE:
                return WarningInfoType.BROKEN_DOWN_VEHICLES;
            case COLLISION_RISK:
                // sub cause 4: collision risk involving a vulnerable road user
                if (subCause == 4) {
                    return WarningInfoType.VULNERABLE_ROAD_USER;
                }
                return WarningInfoType.HAZARDOUS_DRIVING_CONDITIONS;
            default:
                logger.debug("No warning for DENM cause " + cause + ", sub cause " + subCause);
                return null;
        }
    }

    /**
     * Sub causes of rescue and recovery work: emergency vehicles (1), helicopter landing (2) and
     * medical emergency (4) are ambulance work, police activity (3) and child abduction (5) are
     * police work; anything else is the road operator's.
     */
    private static WarningInfoType rescueWork(int subCause) {
        switch (subCause) {
            case 1:
            case 2:
            case 4:
                return WarningInfoType.RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE;
            case 3:
            case 5:
                return WarningInfoType.RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_POLICE;
            default:
                return WarningInfoType.RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_ROAD_OPERATOR;
        }
    }
}

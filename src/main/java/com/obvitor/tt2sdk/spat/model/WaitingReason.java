/*
 * Maps the integer state change reason of a SPAT regional extension to a ReasonForWaiting constant
 * through one static switch; the class holds no state.
 */
package com.obvitor.tt2sdk.spat.model;

import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;

/**
 * Reads the state change reason of the SPAT regional extension (AddGrpC ExceptionalCondition).
 */
public final class WaitingReason {

    /**
     * Private so the class is only used through its static method.
     */
    private WaitingReason() {
    }

    /**
     * Codes 0 to 12 in ExceptionalCondition order; any other code gives UNKNOWN.
     */
    public static ReasonForWaiting fromValue(int value) {
        // Each code from 1 to 12 returns its own constant, e.g. 7 gives TRAFFIC_JAM.
        switch (value) {
            case 1:
                return ReasonForWaiting.PUBLIC_TRANSPORT_PRIORITY;
            case 2:
                return ReasonForWaiting.EMERGENCY_VEHICLE_PRIORITY;
            case 3:
                return ReasonForWaiting.TRAIN_PRIORITY;
            case 4:
                return ReasonForWaiting.BRIDGE_OPEN;
            case 5:
                return ReasonForWaiting.VEHICLE_HEIGHT;
            case 6:
                return ReasonForWaiting.WEATHER;
            case 7:
                return ReasonForWaiting.TRAFFIC_JAM;
            case 8:
                return ReasonForWaiting.TUNNEL_CLOSURE;
            case 9:
                return ReasonForWaiting.METERING_ACTIVE;
            case 10:
                return ReasonForWaiting.TRUCK_PRIORITY;
            case 11:
                return ReasonForWaiting.BICYCLE_PLATOON_PRIORITY;
            case 12:
                return ReasonForWaiting.VEHICLE_PLATOON_PRIORITY;
            // Code 0, negative codes and codes above 12 all end here as UNKNOWN.
            default:
                return ReasonForWaiting.UNKNOWN;
        }
    }
}

package com.obvitor.tt2sdk.service.trafficlight;

/**
 * Why the traffic light keeps the vehicle waiting, as announced in the SPAT (the AddGrpC
 * ExceptionalCondition values, in their order).
 */
public enum ReasonForWaiting {
    UNKNOWN,
    PUBLIC_TRANSPORT_PRIORITY,
    EMERGENCY_VEHICLE_PRIORITY,
    TRAIN_PRIORITY,
    BRIDGE_OPEN,
    VEHICLE_HEIGHT,
    WEATHER,
    TRAFFIC_JAM,
    TUNNEL_CLOSURE,
    METERING_ACTIVE,
    TRUCK_PRIORITY,
    BICYCLE_PLATOON_PRIORITY,
    VEHICLE_PLATOON_PRIORITY
}

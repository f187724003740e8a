/*
 * Bare constants listing why a road user may be held waiting, from UNKNOWN to platoon priority; no
 * fields or methods.
 */
package com.jaldafen.model.enums;

public enum ReasonForWaitingEnum {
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

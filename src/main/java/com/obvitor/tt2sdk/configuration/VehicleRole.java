package com.obvitor.tt2sdk.configuration;

/**
 * Role of the vehicle, as sent in the CAM and in priority requests. Some roles carry a
 * {@link VehicleRoleAttribute} in the {@link DynamicConfiguration}.
 */
public enum VehicleRole {
    DEFAULT,
    PUBLIC_TRANSPORT,
    EMERGENCY,
    DANGEROUS_GOODS,
    COMMERCIAL_GOODS,
    NORMAL_PRIORITY_DRIVING,
    PLATOON_DRIVE,
    ECO_DRIVING,
    PEDESTRIAN_SPECIAL
}

package com.obvitor.tt2sdk.configuration;

/**
 * Driving mode of a commercial goods vehicle, sent as the requestor subrole of a priority
 * request.
 */
public enum CommercialGoodsDrivingMode implements VehicleRoleAttribute {
    NORMAL_PRIORITY_DRIVING,
    PLATOON_DRIVE,
    ECO_DRIVING
}

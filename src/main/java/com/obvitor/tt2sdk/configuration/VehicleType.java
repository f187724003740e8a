package com.obvitor.tt2sdk.configuration;

/**
 * Kind of vehicle (or road user) the SDK runs for. The names are stored in preferences with
 * toString and read back with valueOf, so they must not be renamed.
 */
public enum VehicleType {
    UNKNOWN,
    PEDESTRIAN,
    CYCLIST,
    MOPED,
    MOTORCYCLE,
    PASSENGER_CAR,
    BUS,
    LIGHT_TRUCK,
    HEAVY_TRUCK,
    TRAM,
    SPECIAL_VEHICLES
}

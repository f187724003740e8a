/*
 * Abstract value type for a vehicle's static configuration, described by six abstract getters. The
 * static create methods are the construction path shown, and both return the immutable
 * AutoValue_Configuration, which supplies equality, hashing and toString.
 */
package com.obvitor.tt2sdk.configuration;

public abstract class Configuration {

    public abstract VehicleType getVehicleType();

    public abstract int getVehicleLengthInCentimeters();

    public abstract int getVehicleWidthInCentimeters();

    public abstract boolean isVehicleHasTrailer();

    public abstract String getIdentity();

    public abstract boolean isPriorityVehicle();

    public static Configuration create(VehicleType vehicleType,
                                       int vehicleLengthInCentimeters,
                                       int vehicleWidthInCentimeters,
                                       boolean vehicleHasTrailer) {
        // Supplies an empty, non-null identity and priorityVehicle false, so callers without those
        // values do not trip the constructor's null check on identity.
        return create(vehicleType, vehicleLengthInCentimeters, vehicleWidthInCentimeters, vehicleHasTrailer, "", false);
    }

    public static Configuration create(VehicleType vehicleType,
                                       int vehicleLengthInCentimeters,
                                       int vehicleWidthInCentimeters,
                                       boolean vehicleHasTrailer,
                                       String identity,
                                       boolean priorityVehicle) {
        return new AutoValue_Configuration(vehicleType, vehicleLengthInCentimeters, vehicleWidthInCentimeters, vehicleHasTrailer, identity, priorityVehicle);
    }
}

package com.obvitor.tt2sdk.configuration;

/**
 * Role attribute of an emergency vehicle.
 */
public abstract class EmergencyParameters implements VehicleRoleAttribute {

    public abstract boolean getLightbarSirenInUse();
}

package com.obvitor.tt2sdk.configuration;

/**
 * Role attribute of a special pedestrian.
 */
public abstract class PedestrianParameters implements VehicleRoleAttribute {

    public abstract PedMobilityClass getMobilityClass();

    public abstract ExtraFunction getExtraFunction();
}

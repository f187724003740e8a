package com.obvitor.tt2sdk.configuration;

/**
 * Settings that may change while the engine runs: the vehicle role and its optional
 * role-specific attribute. The create methods return the immutable AutoValue_DynamicConfiguration.
 */
public abstract class DynamicConfiguration {

    public abstract VehicleRole getVehicleRole();

    /**
     * @return the role-specific attribute, or null when the role has none
     */
    public abstract VehicleRoleAttribute getVehicleRoleAttribute();

    public static DynamicConfiguration create(VehicleRole vehicleRole) {
        return new AutoValue_DynamicConfiguration(vehicleRole, null);
    }

    public static DynamicConfiguration create(VehicleRole vehicleRole, DangerousGoods dangerousGoods) {
        return new AutoValue_DynamicConfiguration(vehicleRole, dangerousGoods);
    }

    public static DynamicConfiguration create(VehicleRole vehicleRole,
                                              PublicTransportParameters publicTransportParameters) {
        return new AutoValue_DynamicConfiguration(vehicleRole, publicTransportParameters);
    }
}

package com.obvitor.tt2sdk.configuration;

/**
 * Marker for the role-specific part of a {@link DynamicConfiguration}: {@link DangerousGoods},
 * {@link CommercialGoodsDrivingMode}, {@link PublicTransportParameters},
 * {@link EmergencyParameters} or {@link PedestrianParameters}.
 */
public interface VehicleRoleAttribute {
}

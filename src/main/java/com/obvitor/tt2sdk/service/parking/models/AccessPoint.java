/*
 * Moshi model of a parking access point: a vehicle-entrance flag and the list of its positions.
 */
package com.obvitor.tt2sdk.service.parking.models;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * An entrance or exit of a parking facility.
 */
public class AccessPoint {
    /**
     * Maps the JSON key isVehicleEntrance onto a field without the "is" prefix.
     */
    @Json(name = "isVehicleEntrance")
    private boolean vehicleEntrance;
    private List<AccessPointLocation> accessPointLocation;

    public boolean isVehicleEntrance() {
        return vehicleEntrance;
    }

    public List<AccessPointLocation> getAccessPointLocation() {
        return accessPointLocation;
    }
}

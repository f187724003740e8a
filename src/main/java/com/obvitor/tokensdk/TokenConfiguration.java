/*
 * Holds app name, version, API key and vehicle type; create() returns an immutable instance that
 * rejects null in any of the four.
 */
package com.obvitor.tokensdk;

import com.obvitor.tt2sdk.configuration.VehicleType;

public abstract class TokenConfiguration {
    public abstract String getAppName();

    public abstract String getVersion();

    public abstract String getApiKey();

    public abstract VehicleType getVehicleType();

    public static TokenConfiguration create(String appName, String version, String apiKey, VehicleType vehicleType) {
        return new AutoValue_TokenConfiguration(appName, version, apiKey, vehicleType);
    }
}

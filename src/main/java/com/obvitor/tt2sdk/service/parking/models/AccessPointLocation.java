package com.obvitor.tt2sdk.service.parking.models;

/**
 * A position in WGS84 degrees, with the period in which it is valid (epoch seconds; 0 when not
 * given).
 */
public class AccessPointLocation {
    private double latitude;
    private double longitude;
    private long validityStartOfPeriod;
    private long validityEndOfPeriod;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getValidityStartOfPeriod() {
        return validityStartOfPeriod;
    }

    public long getValidityEndOfPeriod() {
        return validityEndOfPeriod;
    }
}

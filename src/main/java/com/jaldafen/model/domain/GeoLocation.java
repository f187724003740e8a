/*
 * Position pair fixed by the constructor and only read afterwards; without an equals override, two
 * instances with equal values still compare unequal.
 */
package com.jaldafen.model.domain;

/**
 * A position in degrees, as the app's domain messages carry it.
 */
public class GeoLocation {

    private double latitude;

    private double longitude;

    /**
     * Stored as given, with no range check.
     */
    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GeoLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}

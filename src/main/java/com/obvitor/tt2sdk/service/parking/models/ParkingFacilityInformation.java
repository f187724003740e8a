package com.obvitor.tt2sdk.service.parking.models;

import java.util.List;

/**
 * The static description of one parking facility. Lists missing from the JSON stay null.
 */
public class ParkingFacilityInformation {
    private String name;
    private String identifier;
    private List<AccessPoint> accessPoints;
    private List<SellingPoint> sellingPoints;
    private AccessPointLocation locationForDisplay;
    private List<OpeningTime> openingTimes;
    private List<SpecialDays> specialDays;

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<AccessPoint> getAccessPoints() {
        return accessPoints;
    }

    public List<SellingPoint> getSellingPoints() {
        return sellingPoints;
    }

    /**
     * @return the point to show the facility at; only its latitude and longitude are set
     */
    public AccessPointLocation getLocationForDisplay() {
        return locationForDisplay;
    }

    public List<OpeningTime> getOpeningTimes() {
        return openingTimes;
    }

    public List<SpecialDays> getSpecialDays() {
        return specialDays;
    }
}

package com.obvitor.tt2sdk.service.parking.models;

/**
 * Root of a static SPDP version 2 message, read by Moshi.
 */
public class ParkingStaticV2 {
    private ParkingFacilityInformation parkingFacilityInformation;

    public ParkingFacilityInformation getParkingFacilityInformation() {
        return parkingFacilityInformation;
    }
}

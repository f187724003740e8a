package com.obvitor.tt2sdk.service.parking.models;

import java.util.List;

/**
 * A place where parking can be paid.
 */
public class SellingPoint {
    private List<AccessPointLocation> sellingPointLocation;

    public List<AccessPointLocation> getSellingPointLocation() {
        return sellingPointLocation;
    }
}

package com.obvitor.tt2sdk.configuration;

/**
 * Transit status of a public transport vehicle; each value is one bit of the ASN.1 TransitStatus.
 */
public enum TransitStatus {
    LOADING,
    AN_ADA_USE,
    A_BIKE_LOAD,
    DOOR_OPEN,
    CHARGING,
    AT_STOP_LINE
}

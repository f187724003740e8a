package com.obvitor.tt2sdk.service.parking;

import android.os.Parcelable;

/**
 * The tariffs of a parking facility, as text in the format of the given SPDP protocol version.
 */
public abstract class ParkingCost implements Parcelable {

    /**
     * @param cost            must not be null; may be empty
     * @param protocolVersion SPDP version the cost text comes from
     */
    public static ParkingCost create(String cost, int protocolVersion) {
        return new AutoValue_ParkingCost(cost, protocolVersion);
    }

    public abstract String getCost();

    public abstract int getProtocolVersion();
}

/*
 * Holds the vehicle facts a CAM is built from: station id, vehicle type, size, trailer flag and
 * turn intention. Every field is final and set once through create, and the getters only read the
 * fields back.
 */
package com.obvitor.tt2sdk.internal.model.data;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.location.TurnIntention;

/**
 * The vehicle data a CAM is built from. Length and width are in centimetres.
 */
public final class CamData {

    private final long stationId;
    private final VehicleType vehicleType;
    /**
     * Length and width are in centimetres. Nothing here checks their range or sign.
     */
    private final int vehicleLength;
    private final int vehicleWidth;
    private final boolean trailer;
    /**
     * No null check is made, so this may be null if the caller passes null.
     */
    private final TurnIntention turnIntention;

    /**
     * The constructor is private, so instances come only from create.
     */
    private CamData(long stationId, VehicleType vehicleType, int vehicleLength, int vehicleWidth, boolean trailer,
                    TurnIntention turnIntention) {
        this.stationId = stationId;
        this.vehicleType = vehicleType;
        this.vehicleLength = vehicleLength;
        this.vehicleWidth = vehicleWidth;
        this.trailer = trailer;
        this.turnIntention = turnIntention;
    }

    /**
     * Length comes before width. Both are int, so swapping them still compiles but swaps the
     * dimensions.
     */
    public static CamData create(long stationId, VehicleType vehicleType, int vehicleLength, int vehicleWidth,
                                 boolean trailer, TurnIntention turnIntention) {
        return new CamData(stationId, vehicleType, vehicleLength, vehicleWidth, trailer, turnIntention);
    }

    public long getStationId() {
        return stationId;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public int getVehicleLength() {
        return vehicleLength;
    }

    public int getVehicleWidth() {
        return vehicleWidth;
    }

    public boolean hasTrailer() {
        return trailer;
    }

    public TurnIntention getTurnIntention() {
        return turnIntention;
    }
}

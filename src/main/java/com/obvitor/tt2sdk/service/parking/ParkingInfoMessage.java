package com.obvitor.tt2sdk.service.parking;

import com.obvitor.tt2sdk.service.InfoMessage;

/**
 * A parking facility near the vehicle, with its location, cost, opening hours and occupancy.
 */
public abstract class ParkingInfoMessage extends InfoMessage {

    /**
     * name, location, cost and openingHours must not be null; the numbers are stored as given.
     *
     * @param capacity       number of places
     * @param freeSpace      number of free places
     * @param entranceHeight maximum vehicle height at the entrance
     */
    public static ParkingInfoMessage create(int priority, long id, long revision, String name,
                                            ParkingLocation location, ParkingCost cost,
                                            ParkingOpeningHours openingHours, int capacity, int freeSpace,
                                            int entranceHeight) {
        return new AutoValue_ParkingInfoMessage(priority, id, revision, name, location, cost, openingHours, capacity,
                freeSpace, entranceHeight);
    }

    public abstract String getName();

    public abstract ParkingLocation getLocation();

    public abstract ParkingCost getCost();

    public abstract ParkingOpeningHours getOpeningHours();

    public abstract int getCapacity();

    public abstract int getFreeSpace();

    public abstract int getEntranceHeight();
}

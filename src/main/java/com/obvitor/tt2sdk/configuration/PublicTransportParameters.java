/*
 * Abstract value type for a public transport vehicle's role data; its one factory returns
 * AutoValue_PublicTransportParameters holding the eleven arguments, and
 * DynamicConfiguration.create with a VehicleRole carries it as the role attribute.
 */
package com.obvitor.tt2sdk.configuration;

/**
 * Role attribute of a public transport vehicle, sent in the CAM and in priority requests.
 */
public abstract class PublicTransportParameters implements VehicleRoleAttribute {

    public abstract boolean getEmbarkationStatus();

    /**
     * Java short is signed: line, vehicle, block, journey and occupancy numbers above 32767 can't
     * be held.
     */
    public abstract short getLineNumber();

    public abstract short getVehicleId();

    public abstract short getBlockNumber();

    public abstract short getJourneyNumber();

    public abstract short getSupportJourneyNumber();

    /**
     * A byte spans -128 to 127 only.
     */
    public abstract byte getCompanyNumber();

    public abstract short getOccupancy();

    public abstract TransitStatus getTransitStatus();

    public abstract int getTransitSchedule();

    /**
     * ImportanceLevelMapper turns this into its code by ordinal position, so the enum order
     * matters.
     */
    public abstract ImportanceLevel getImportanceLevel();

    /**
     * Numbers are stored as given, without range checks. transitStatus and importanceLevel must not
     * be null.
     */
    public static PublicTransportParameters create(boolean embarkationStatus,
                                                   short lineNumber,
                                                   short vehicleId,
                                                   short blockNumber,
                                                   short journeyNumber,
                                                   short supportJourneyNumber,
                                                   byte companyNumber,
                                                   short occupancy,
                                                   TransitStatus transitStatus,
                                                   int transitSchedule,
                                                   ImportanceLevel importanceLevel) {
        // AutoValue builds the constructor in the order of the abstract getters, so this argument
        // order has to follow them.
        return new AutoValue_PublicTransportParameters(embarkationStatus, lineNumber, vehicleId, blockNumber,
                journeyNumber, supportJourneyNumber, companyNumber, occupancy, transitStatus, transitSchedule,
                importanceLevel);
    }
}

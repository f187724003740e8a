package com.jaldafen.model.domain;

import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;

import java.util.List;

/**
 * Holds its speed limit in m/s, while WarningMessage holds its limit in km/h.
 */
public class SignMessage extends SdkMessage {


    // The type of the sign
    private SignTypeEnum type;

    // The distance from the sign to the vehicle in the driving direction of the vehicle
    private Integer distanceInMeters;

    // The speed limit of the sign
    private Float speedInMps;

    // The vehicle type the sign applies to
    private VehicleTypeEnum vehicleType;

    // The position of the sign
    // It can be null
    private GeoLocation position;

    // The lane status information of the sign
    // The Relevant tags defines if the sign is relevant for this lane
    private List<LaneRelevancyStatus> relevantLanes;

    // List of text messages of the sign
    private List<String> textMessages;

    /**
     * Position, relevant lanes and text messages start null and are filled in only through their
     * setters, so readers must null-check them.
     */
    public SignMessage(Long id, Integer priority, Long revision, SignTypeEnum type, Integer distanceInMeters, Float speedInMps, VehicleTypeEnum vehicleType) {

        super(id, priority, revision);

        this.type = type;
        this.distanceInMeters = distanceInMeters;
        this.speedInMps = speedInMps;
        this.vehicleType = vehicleType;
        this.position = null;
        this.relevantLanes = null;
        this.textMessages = null;
    }

    public SignTypeEnum getType() {
        return type;
    }

    public void setType(SignTypeEnum type) {
        this.type = type;
    }

    public Integer getDistanceInMeters() {
        return distanceInMeters;
    }

    public void setDistanceInMeters(Integer distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    public VehicleTypeEnum getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleTypeEnum vehicleType) {
        this.vehicleType = vehicleType;
    }

    public GeoLocation getPosition() {
        return position;
    }

    public void setPosition(GeoLocation position) {
        this.position = position;
    }

    public List<LaneRelevancyStatus> getRelevantLanes() {
        return this.relevantLanes;
    }

    public void setRelevantLanes(List<LaneRelevancyStatus> relevantLanes) {
        this.relevantLanes = relevantLanes;
    }

    /**
     * The speed limit is in metres per second. For example, 13.89 m/s is about 50 km/h.
     */
    public Float getSpeedInMps() {
        return speedInMps;
    }

    public void setSpeedInMps(Float speedInMps) {
        this.speedInMps = speedInMps;
    }

    public List<String> getTextMessages() {
        return textMessages;
    }

    public void setTextMessages(List<String> textMessages) {
        this.textMessages = textMessages;
    }

    /**
     * Optional fields are appended only when they are non-null, so their keys are absent from the
     * output rather than printed as null. Id, priority and revision from SdkMessage are not
     * included.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SignMessage{");
        result.append("type=").append(type);
        result.append(", distanceInMeters=").append(distanceInMeters);
        result.append(", speedInMps=").append(speedInMps);
        result.append(", vehicleType=").append(vehicleType);
        result.append( position != null ? ", position=" + position : "");
        result.append( relevantLanes != null ? ", relevantLanes=" + relevantLanes : "");
        result.append( textMessages != null ? ", textMessages=" + textMessages : "");
        result.append("}");
        return result.toString();
    }
}

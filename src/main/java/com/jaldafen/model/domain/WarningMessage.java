package com.jaldafen.model.domain;

import com.jaldafen.model.enums.WarningTypeEnum;

import java.util.List;

/**
 * The speed limit here is in km/h, while SignMessage and TrafficLightMessage use m/s. Divide by
 * 3.6 to convert, so 90 km/h is 25 m/s.
 */
public class WarningMessage extends SdkMessage {


	// The type of the warning
	private WarningTypeEnum type;
	
	// The distance from the warning to the vehicle in the driving direction of the vehicle
	private Integer distanceInMeters;
	
	// The length of the warning
	private Integer lengthInMeters;
	
	// This is the position in the warning with the minimum distance in driving direction
	// towards the vehicle
	private GeoLocation position;
	
	// The lane status information of the warning
	private List<LaneStatus> laneStatuses;

	// The speed limit of the warning
	private Float speedLimitInKph;
	
	/**
	 * Position and lane statuses start null and are set only through their setters, so readers
	 * must null-check them.
	 */
	public WarningMessage(Long id, Integer priority, Long revision, WarningTypeEnum type, Integer distanceInMeters, Integer lengthInMeters, Float speedLimitInKph) {

		super(id, priority, revision);
		
		this.type = type;
		this.distanceInMeters = distanceInMeters;
		this.lengthInMeters = lengthInMeters;
		this.speedLimitInKph = speedLimitInKph;
		this.position = null;
		this.laneStatuses = null;
	}

	public WarningTypeEnum getType() {
		return type;
	}

	public void setType(WarningTypeEnum type) {
		this.type = type;
	}

	public Integer getDistanceInMeters() {
		return distanceInMeters;
	}

	public void setDistanceInMeters(Integer distanceInMeters) {
		this.distanceInMeters = distanceInMeters;
	}

	public Integer getLengthInMeters() {
		return lengthInMeters;
	}

	public void setLengthInMeters(Integer lengthInMeters) {
		this.lengthInMeters = lengthInMeters;
	}

	public GeoLocation getPosition() {
		return position;
	}

	public void setPosition(GeoLocation position) {
		this.position = position;
	}

	public List<LaneStatus> getLaneStatuses() {
		return laneStatuses;
	}

	public void setLaneStatuses(List<LaneStatus> laneStatuses) {
		this.laneStatuses = laneStatuses;
	}

	public Float getSpeedLimitInKph() {
		return speedLimitInKph;
	}

	public void setSpeedLimitInKph(Float speedLimitInKms) {
		this.speedLimitInKph = speedLimitInKms;
	}

	/**
	 * Unlike SignMessage, this includes the base id, revision and priority, and prints unset
	 * fields as "null" rather than omitting them.
	 */
	@Override
	public String toString() {
		return "WarningMessage{" +
				"id=" + getId() +
				", revision=" + getRevision() +
				", priority=" + getPriority() +
				", type=" + type +
				", distanceInMeters=" + distanceInMeters +
				", lengthInMeters=" + lengthInMeters +
				", position=" + position +
				", laneStatuses=" + laneStatuses +
				", speedLimitInKph=" + speedLimitInKph +
				'}';
	}
}

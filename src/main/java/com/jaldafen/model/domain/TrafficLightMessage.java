package com.jaldafen.model.domain;

import com.jaldafen.model.enums.ReasonForWaitingEnum;
import com.jaldafen.model.enums.TrafficLightStateEnum;
import com.jaldafen.model.enums.logging.Log_Model10Action;

/**
 * Speeds are in m/s, distance is in metres and times to change are in milliseconds.
 */
public class TrafficLightMessage extends SdkMessage{
	
	// The Geolocation information of this TrafficLightMessage
	private GeoLocation position;
	
	// The speed limit that applies at the traffic light
	private Float speedLimitInMps;
	
	// A suggested speed that a vehicle should approach the traffic light
	private Float speedAdviceInMps;
	
	// The distance to traffic light
	private Integer distanceInMeters;
	
	// The state of the traffic light
	private TrafficLightStateEnum trafficLightState;
	
	// The TrafficLightManeuver, which indicates if a certain
	// maneuver is allowed
    private TrafficLightAllowedManeuver trafficLightManeuver;
	
	// The time to the next state of the traffic light in milliseconds
	private Integer timeToChangeInMillis;
	
	// The one sigma standard deviation of time to the next state
	// of the Traffic Light in milliseconds
	private Integer timeToChangeSigmaInMillis;
	
	// The reason for waiting
	private ReasonForWaitingEnum reasonForWaiting;
	
	// Whether there is conflicting traffic
	private Boolean conflictingTraffic;
	
	// Time to the stopline
	private float timeToStopline;
	
	// Signal violation status, NO_VIOLATION by default
	private Log_Model10Action signalViolationStatus = Log_Model10Action.NO_VIOLATION;
	
	// True if the vehicle passed the stopline
	private Boolean passedStopline;
	
	// Current speed of vehicle
	private Long currentSpeed;

	// Identifies which signal group this TL message is relevant for
	private Integer signalGroup;
	
	/**
	 * Position, maneuver, timeToStopline and currentSpeed are not constructor arguments. Position,
	 * maneuver and currentSpeed start null, timeToStopline starts at 0, and signalViolationStatus
	 * is NO_VIOLATION until a setter changes them.
	 */
	public TrafficLightMessage(
			Long id,
			Integer priority,
			Long revision,
			Integer signalGroup,
			Float speedLimitInMps,
			Float speedAdviceInMps,
			Integer distanceInMeters,
			TrafficLightStateEnum trafficLightState,
			Integer timeToChangeInMillis,
			Integer timeToChangeSigmaInMillis,
			ReasonForWaitingEnum reasonForWaiting,
			Boolean conflictingTraffic,
			Boolean passedStopline
			) {
		
		super(id, priority, revision);
		
		this.signalGroup = signalGroup;
		this.speedLimitInMps = speedLimitInMps;
		this.speedAdviceInMps = speedAdviceInMps;
		this.distanceInMeters = distanceInMeters;
		this.trafficLightState = trafficLightState;
		this.timeToChangeInMillis = timeToChangeInMillis;
		this.timeToChangeSigmaInMillis = timeToChangeSigmaInMillis;
		this.reasonForWaiting = reasonForWaiting;
		this.conflictingTraffic = conflictingTraffic;
		this.passedStopline = passedStopline;
		
	}


	public GeoLocation getPosition() {
		return position;
	}

	public void setPosition(GeoLocation position) {
		this.position = position;
	}

	public Float getSpeedLimitInMps() {
		return speedLimitInMps;
	}

	public void setSpeedLimitInMps(Float speedLimitInMps) {
		this.speedLimitInMps = speedLimitInMps;
	}

	public Float getSpeedAdviceInMps() {
		return speedAdviceInMps;
	}

	public void setSpeedAdviceInMps(Float speedAdviceInMps) {
		this.speedAdviceInMps = speedAdviceInMps;
	}

	public Integer getDistanceInMeters() {
		return distanceInMeters;
	}

	public void setDistanceInMeters(Integer distanceInMeters) {
		this.distanceInMeters = distanceInMeters;
	}

	public TrafficLightStateEnum getTrafficLightState() {
		return trafficLightState;
	}

	public void setTrafficLightState(TrafficLightStateEnum trafficLightState) {
		this.trafficLightState = trafficLightState;
	}

	public TrafficLightAllowedManeuver getTrafficLightManeuver() {
		return trafficLightManeuver;
	}

	public void setTrafficLightManeuver(TrafficLightAllowedManeuver trafficLightManeuver) {
		this.trafficLightManeuver = trafficLightManeuver;
	}

	public Integer getTimeToChangeInMillis() {
		return timeToChangeInMillis;
	}

	public void setTimeToChangeInMillis(Integer timeToChangeInMillis) {
		this.timeToChangeInMillis = timeToChangeInMillis;
	}

	/**
	 * The value is one standard deviation of the time to change. For example, a time of 10000 with
	 * a sigma of 1500 means the change falls between about 8.5 and 11.5 seconds roughly two thirds
	 * of the time.
	 */
	public Integer getTimeToChangeSigmaInMillis() {
		return timeToChangeSigmaInMillis;
	}

	public void setTimeToChangeSigmaInMillis(Integer timeToChangeSigmaInMillis) {
		this.timeToChangeSigmaInMillis = timeToChangeSigmaInMillis;
	}

	public ReasonForWaitingEnum getReasonForWaiting() {
		return reasonForWaiting;
	}

	public void setReasonForWaiting(ReasonForWaitingEnum reasonForWaiting) {
		this.reasonForWaiting = reasonForWaiting;
	}

	public Boolean getConflictingTraffic() {
		return conflictingTraffic;
	}

	public void setConflictingTraffic(Boolean conflictingTraffic) {
		this.conflictingTraffic = conflictingTraffic;
	}

	/**
	 * This is a boxed Boolean that may be null, so using it directly in a condition throws when it
	 * is unset.
	 */
	public Boolean getPassedStopline() {
		return passedStopline;
	}
	
	/**
	 * Writes the same field as setPassedStopline; either spelling has the same effect.
	 */
	public void setpassedStopline (Boolean passedStopline) {
		this.passedStopline = passedStopline;
	}
	
	public Long getCurrentSpeed() {
		return currentSpeed;
	}
	
	public void setPassedStopline(Boolean passedStopline) {
		this.passedStopline = passedStopline;
	}
	
	public void setCurrentSpeed(Long currentSpeed) {
		this.currentSpeed = currentSpeed;
	}
	
	/**
	 * The field is a primitive float, so it reads 0 rather than null when it was never set.
	 */
	public float getTimeToStopline() {
		return timeToStopline;
	}
	
	public void setTimeToStopline(float timeToStopline) {
		this.timeToStopline = timeToStopline;
	}


	/**
	 * Starts as NO_VIOLATION and is null only if a caller sets it to null.
	 */
	public Log_Model10Action getSignalViolationStatus() {
		return signalViolationStatus;
	}


	public void setSignalViolationStatus(Log_Model10Action signalViolationStatus) {
		this.signalViolationStatus = signalViolationStatus;
	}

	/**
	 * There is no setter, so the signal group is fixed at construction.
	 */
	public Integer getSignalGroup() {
		return signalGroup;
	}

	/**
	 * Id, priority and revision from SdkMessage are not printed, and null fields appear as "null".
	 */
	@Override
	public String toString() {
		return "TrafficLightMessage{" +
				"position=" + position +
				", speedLimitInMps=" + speedLimitInMps +
				", speedAdviceInMps=" + speedAdviceInMps +
				", distanceInMeters=" + distanceInMeters +
				", trafficLightState=" + trafficLightState +
				", trafficLightManeuver=" + trafficLightManeuver +
				", timeToChangeInMillis=" + timeToChangeInMillis +
				", timeToChangeSigmaInMillis=" + timeToChangeSigmaInMillis +
				", reasonForWaiting=" + reasonForWaiting +
				", conflictingTraffic=" + conflictingTraffic +
				", timeToStopline=" + timeToStopline +
				", signalViolationStatus=" + signalViolationStatus +
				", passedStopline=" + passedStopline +
				", currentSpeed=" + currentSpeed +
				", signalGroup=" + signalGroup +
				'}';
	}
}

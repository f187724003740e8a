/*
 * Gives the lane-closure sign a factory entry point; create is the only usable member and returns
 * the restriction type, not this class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link ClosureOfTrafficLaneRestriction}.
 */
public abstract class ClosureOfTrafficLane extends ClosureOfTrafficLaneRestriction {

	/**
	 * Private, so this class is never instantiated or extended from outside.
	 */
	private ClosureOfTrafficLane() {
	}

	/**
	 * Builds a sign of type RIGHT_LANE_ENDS.
	 */
	public static ClosureOfTrafficLaneRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The type is always RIGHT_LANE_ENDS, since no argument selects another, and
		// temporalValidity moves from fourth parameter to last argument.
		return new ClosureOfTrafficLaneValue(RestrictionType.RIGHT_LANE_ENDS, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

/*
 * Base type of clear-lane-to-left signs; create builds a ClearLaneToLeft, which the declared
 * return type requires to be a ClearLeftSign.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Clear the lane to the left.
 */
public abstract class ClearLeftSign extends RoadSign {

	/**
	 * Builds a sign of type CLEAR_LANE_TO_LEFT.
	 */
	public static ClearLeftSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The type is fixed to CLEAR_LANE_TO_LEFT, and temporalValidity is passed last, after
		// textMessages, unlike its place among create's parameters.
		return new ClearLaneToLeft(RestrictionType.CLEAR_LANE_TO_LEFT, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

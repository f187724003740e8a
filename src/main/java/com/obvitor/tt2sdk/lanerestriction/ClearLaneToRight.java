/*
 * Gives the clear-lane-to-right sign a factory entry point; create is the only usable member, and
 * it returns the restriction type rather than this class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link ClearLaneToRightRestriction}.
 */
public abstract class ClearLaneToRight extends ClearLaneToRightRestriction {

	/**
	 * Private, so this class is never instantiated or extended from outside.
	 */
	private ClearLaneToRight() {
	}

	/**
	 * Builds a sign of type CLEAR_LANE_TO_RIGHT.
	 */
	public static ClearLaneToRightRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The sign type is fixed here, and temporalValidity moves from create's fourth parameter
		// to the last argument, so keep both orders in step when either signature changes.
		return new ClearLaneToRightValue(RestrictionType.CLEAR_LANE_TO_RIGHT, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

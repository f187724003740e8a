/*
 * Gives the clear-peak-time-lane sign a factory entry point; create is the only usable member and
 * returns the restriction type, not this class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link ClearPeakTimeLaneRestriction}.
 */
public abstract class ClearPeakTimeLane extends ClearPeakTimeLaneRestriction {

	/**
	 * Private, so this class is never instantiated or extended from outside.
	 */
	private ClearPeakTimeLane() {
	}

	/**
	 * Builds a sign of type CLEAR_PEAK_TIME_LANE.
	 */
	public static ClearPeakTimeLaneRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The sign type is fixed here, and temporalValidity moves from create's fourth parameter
		// to the last argument, so keep the two orders matched when editing.
		return new ClearPeakTimeLaneValue(RestrictionType.CLEAR_PEAK_TIME_LANE, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

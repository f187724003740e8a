/*
 * Gives a single static create method that builds an END_OF_PEAK_TIME_LANE sign as an
 * EndOfPeakTimeLaneValue and returns it typed as the EndOfPeakTimeLaneRestriction base, so callers
 * never name the value class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link EndOfPeakTimeLaneRestriction}.
 */
public abstract class EndOfPeakTimeLane extends EndOfPeakTimeLaneRestriction {

	/**
	 * Private, so no class outside this one can extend or construct it; only the static create is
	 * meant to be used.
	 */
	private EndOfPeakTimeLane() {
	}

	/**
	 * Builds a sign of type END_OF_PEAK_TIME_LANE.
	 */
	public static EndOfPeakTimeLaneRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The restriction type is fixed here, and the value constructor takes vehicleType and
		// textMessages before temporalValidity, a different order from this method's parameters.
		return new EndOfPeakTimeLaneValue(RestrictionType.END_OF_PEAK_TIME_LANE, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

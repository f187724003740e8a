/*
 * Gives a single static create method that builds a LANE_CONVERGENCE sign as a
 * LaneConvergenceValue and returns it typed as the LaneConvergenceRestriction base, so callers
 * never name the value class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link LaneConvergenceRestriction}.
 */
public abstract class LaneConvergence extends LaneConvergenceRestriction {

	/**
	 * Private, so no class outside this one can extend or construct it; only the static create is
	 * meant to be used.
	 */
	private LaneConvergence() {
	}

	/**
	 * Builds a sign of type LANE_CONVERGENCE.
	 */
	public static LaneConvergenceRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The restriction type is fixed here, and the value constructor takes vehicleType and
		// textMessages before temporalValidity, a different order from this method's parameters.
		return new LaneConvergenceValue(RestrictionType.LANE_CONVERGENCE, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

/*
 * Gives a single static create method that builds a LANE_CLOSED sign as a LaneClosedValue and
 * returns it typed as the LaneClosedRestriction base, so callers never name the value class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link LaneClosedRestriction}.
 */
public abstract class LaneClosed extends LaneClosedRestriction {

	/**
	 * Private, so no class outside this one can extend or construct it; only the static create is
	 * meant to be used.
	 */
	private LaneClosed() {
	}

	/**
	 * Builds a sign of type LANE_CLOSED.
	 */
	public static LaneClosedRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The restriction type is fixed here, and the value constructor takes vehicleType and
		// textMessages before temporalValidity, unlike this method's parameter order.
		return new LaneClosedValue(RestrictionType.LANE_CLOSED, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

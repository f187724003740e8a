/*
 * Gives the end-of-all-restrictions sign a factory entry point; create is the only usable member
 * and returns the restriction type, not this class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link EndOfAllRestrictionsRestriction}.
 */
public abstract class EndOfAllRestrictions extends EndOfAllRestrictionsRestriction {

	/**
	 * Private, so this class is never instantiated or extended from outside.
	 */
	private EndOfAllRestrictions() {
	}

	/**
	 * Builds a sign of type END_OF_ALL_RESTRICTIONS.
	 */
	public static EndOfAllRestrictionsRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The sign type is fixed here, and temporalValidity moves from create's fourth parameter
		// to the last argument, so keep both orders matched when either signature changes.
		return new EndOfAllRestrictionsValue(RestrictionType.END_OF_ALL_RESTRICTIONS, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

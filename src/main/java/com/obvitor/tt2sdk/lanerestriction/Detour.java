/*
 * Gives the detour sign a factory entry point; create is the only usable member and returns the
 * restriction type.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Factory name of {@link DetourRestriction}.
 */
public abstract class Detour extends DetourRestriction {

	/**
	 * Private, so this class is never instantiated or extended from outside.
	 */
	private Detour() {
	}

	/**
	 * Builds a sign of type DETOUR.
	 */
	public static DetourRestriction create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The type is fixed to DETOUR, and temporalValidity moves from create's fourth parameter
		// to the last argument.
		return new DetourValue(RestrictionType.DETOUR, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

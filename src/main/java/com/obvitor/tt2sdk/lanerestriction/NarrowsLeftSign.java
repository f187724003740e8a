/*
 * Declares the sign for a carriageway narrowing from the left, and a create method that builds it
 * as a CarriageWayNarrowsLeft and returns it typed as this base class.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Carriageway narrows from the left.
 */
public abstract class NarrowsLeftSign extends RoadSign {

	/**
	 * Builds a sign of type CARRIAGEWAY_NARROWS_FROM_THE_LEFT.
	 */
	public static NarrowsLeftSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		// The restriction type is fixed here rather than taken from the caller, and the
		// constructor takes vehicleType and textMessages before temporalValidity.
		return new CarriageWayNarrowsLeft(RestrictionType.CARRIAGEWAY_NARROWS_FROM_THE_LEFT, relevanceZoneIds, detectionZoneIds, relevantLanes, vehicleType,
				textMessages, temporalValidity);
	}
}

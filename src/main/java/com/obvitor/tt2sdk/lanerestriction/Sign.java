package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Sign that carries a value: an advised speed in m/s.
 */
public abstract class Sign extends RoadSign {

	/**
	 * Builds a sign of type ADVISED_SPEED.
	 */
	public static Sign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                          TemporalValidity2 temporalValidity, double value, VehicleType vehicleType,
	                          List<MessageText> textMessages) {
		return new ValuedSign(RestrictionType.ADVISED_SPEED, relevanceZoneIds, detectionZoneIds, relevantLanes,
				vehicleType, textMessages, temporalValidity, value);
	}

	public abstract double getValue();
}

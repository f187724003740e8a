/*
 * Builds warning signs. The static create passes its six values to a private constructor, which
 * calls CategorySign with the fixed type WARNING. The base class validates and stores the values
 * and supplies equals, hashCode and toString.
 */
package com.obvitor.tt2sdk.internal.data.content.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * ISO 14823 danger warning sign. The SDK does not report it as a SignInfoMessage.
 */
public final class WarningSign extends CategorySign {

	private WarningSign(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	           TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		super(RestrictionType.WARNING, relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType,
				textMessages);
	}

	/**
	 * Outside code can create instances only through this method, since the constructor is
	 * private. Null zone ids, lanes or vehicle type throw NullPointerException in CategorySign.
	 */
	public static WarningSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		return new WarningSign(relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType, textMessages);
	}
}

/*
 * Builds prohibition signs. The static create passes its six values to a private constructor,
 * which calls CategorySign with the fixed type PROHIBITION. Validation, storage, equality, hashing
 * and printing are all inherited from the shared base class.
 */
package com.obvitor.tt2sdk.internal.data.content.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * ISO 14823 prohibition sign. The SDK does not report it as a SignInfoMessage.
 */
public final class ProhibitionSign extends CategorySign {

	private ProhibitionSign(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	           TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		super(RestrictionType.PROHIBITION, relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType,
				textMessages);
	}

	/**
	 * Outside code can only get an instance here, since the constructor is private. Null zone id
	 * lists, a null lane list or a null vehicle type throw NullPointerException in CategorySign.
	 */
	public static ProhibitionSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		return new ProhibitionSign(relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType, textMessages);
	}
}

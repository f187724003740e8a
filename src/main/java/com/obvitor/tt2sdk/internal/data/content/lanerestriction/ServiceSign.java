/*
 * Builds service signs. The static create forwards its six values to a private constructor, which
 * gives CategorySign the fixed type SERVICE. Null checks, stored values, equality, hashing and
 * toString all come from that shared base.
 */
package com.obvitor.tt2sdk.internal.data.content.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * ISO 14823 service sign. The SDK does not report it as a SignInfoMessage.
 */
public final class ServiceSign extends CategorySign {

	private ServiceSign(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	           TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		super(RestrictionType.SERVICE, relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType,
				textMessages);
	}

	/**
	 * Since the constructor is private, outside code creates instances only here. A null zone id
	 * list, lane list or vehicle type throws NullPointerException inside CategorySign.
	 */
	public static ServiceSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		return new ServiceSign(relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType, textMessages);
	}
}

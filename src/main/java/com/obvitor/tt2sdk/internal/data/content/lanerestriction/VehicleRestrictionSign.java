/*
 * Builds vehicle restriction signs. The static create passes its six values to a private
 * constructor, which calls CategorySign with the fixed type VEHICLE_RESTRICTION. Null checks,
 * storage, equality, hashing and toString are all handled by that shared base class.
 */
package com.obvitor.tt2sdk.internal.data.content.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * ISO 14823 vehicle restriction sign. The SDK does not report it as a SignInfoMessage.
 */
public final class VehicleRestrictionSign extends CategorySign {

	private VehicleRestrictionSign(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	           TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		super(RestrictionType.VEHICLE_RESTRICTION, relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType,
				textMessages);
	}

	/**
	 * The constructor is private, so this is the only route for outside code. A null zone id list,
	 * lane list or vehicle type throws NullPointerException from the CategorySign constructor.
	 */
	public static VehicleRestrictionSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                        TemporalValidity2 temporalValidity, VehicleType vehicleType, List<MessageText> textMessages) {
		return new VehicleRestrictionSign(relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, vehicleType, textMessages);
	}
}

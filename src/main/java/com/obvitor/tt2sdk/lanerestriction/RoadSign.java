package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * A road sign of an IVI message. It applies in its relevance zones, is announced in its detection
 * zones, and may be limited to lanes, a vehicle type and times of the week.
 */
public abstract class RoadSign {

	public abstract RestrictionType getType();

	public abstract List<Long> getRelevanceZoneIds();

	public abstract List<Long> getDetectionZoneIds();

	/**
	 * One-based lane numbers; empty when the sign applies to all lanes.
	 */
	public abstract List<Integer> getRelevantLanes();

	public abstract VehicleType getVehicleType();

	/**
	 * May be null.
	 */
	public abstract List<MessageText> getTextMessages();

	/**
	 * May be null, which means always valid.
	 */
	public abstract TemporalValidity2 getTemporalValidity();

	/**
	 * Distance in metres to the point the sign refers to; 0 for signs that give none.
	 */
	public double getDistance() {
		return 0;
	}

	public List<Integer> getLanes() {
		return getRelevantLanes();
	}

	public TemporalValidity2 getValidity() {
		return getTemporalValidity();
	}

	public List<MessageText> getTexts() {
		return getTextMessages();
	}

	/**
	 * The vehicle type the sign is valid for.
	 */
	public VehicleType getValidityInterval() {
		return getVehicleType();
	}
}

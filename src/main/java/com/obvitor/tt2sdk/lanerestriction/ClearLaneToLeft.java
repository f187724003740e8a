/*
 * Value of a clear-lane-to-left restriction holding its type, relevance and detection zone id
 * lists, relevant lanes and vehicle type. It also holds optional text messages and an optional
 * temporal validity. Required values are rejected when null at construction, so equals, hashCode
 * and toString can use them directly, while the optional ones are compared and hashed with a null
 * check. Lists are kept by reference, so later changes to them change equality.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

final class ClearLaneToLeft extends ClearLeftSign {

	/**
	 * Validation stops at the first null required value in parameter order and throws. List
	 * contents are not checked, so empty lists or null elements pass.
	 */
	ClearLaneToLeft(RestrictionType type, List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes, VehicleType vehicleType, List<MessageText> textMessages, TemporalValidity2 temporalValidity) {
		if (type == null) {
			throw new NullPointerException("Null type");
		}
		this.type = type;
		if (relevanceZoneIds == null) {
			throw new NullPointerException("Null relevanceZoneIds");
		}
		this.relevanceZoneIds = relevanceZoneIds;
		if (detectionZoneIds == null) {
			throw new NullPointerException("Null detectionZoneIds");
		}
		this.detectionZoneIds = detectionZoneIds;
		if (relevantLanes == null) {
			throw new NullPointerException("Null relevantLanes");
		}
		this.relevantLanes = relevantLanes;
		if (vehicleType == null) {
			throw new NullPointerException("Null vehicleType");
		}
		this.vehicleType = vehicleType;
		this.textMessages = textMessages;
		this.temporalValidity = temporalValidity;
	}

	private final RestrictionType type;
	private final List<Long> relevanceZoneIds;
	private final List<Long> detectionZoneIds;
	private final List<Integer> relevantLanes;
	private final VehicleType vehicleType;
	private final List<MessageText> textMessages;
	/**
	 * May be null; both equals and hashCode check for it before calling its methods.
	 */
	private final TemporalValidity2 temporalValidity;

	@Override
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public List<Long> getDetectionZoneIds() {
		return detectionZoneIds;
	}

	@Override
	public RestrictionType getType() {
		return type;
	}

	@Override
	public List<Long> getRelevanceZoneIds() {
		return relevanceZoneIds;
	}

	@Override
	public TemporalValidity2 getTemporalValidity() {
		return temporalValidity;
	}

	@Override
	public List<MessageText> getTextMessages() {
		return textMessages;
	}

	@Override
	public List<Integer> getRelevantLanes() {
		return relevantLanes;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any ClearLeftSign with the same seven values is equal regardless of implementation; the
		// && chain stops at the first differing value.
		if (o instanceof ClearLeftSign) {
			RoadSign that = (ClearLeftSign) o;
			return (this.type.equals(that.getType()))
					&& (this.relevanceZoneIds.equals(that.getRelevanceZoneIds()))
					&& (this.detectionZoneIds.equals(that.getDetectionZoneIds()))
					&& (this.relevantLanes.equals(that.getRelevantLanes()))
					&& (this.vehicleType.equals(that.getVehicleType()))
					&& (this.textMessages == null ? that.getTextMessages() == null : this.textMessages.equals(that.getTextMessages()))
					&& (this.temporalValidity == null ? that.getTemporalValidity() == null : this.temporalValidity.equals(that.getTemporalValidity()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes the seven values in the same order equals compares them, multiplying by 1000003
		// before each XOR.
		int h = 1;
		h *= 1000003;
		h ^= type.hashCode();
		h *= 1000003;
		h ^= relevanceZoneIds.hashCode();
		h *= 1000003;
		h ^= detectionZoneIds.hashCode();
		h *= 1000003;
		h ^= relevantLanes.hashCode();
		h *= 1000003;
		h ^= vehicleType.hashCode();
		h *= 1000003;
		// A null list adds 0 and an empty list adds 1, so the two hash differently just as equals
		// separates them.
		h ^= (textMessages == null) ? 0 : textMessages.hashCode();
		h *= 1000003;
		h ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "ClearLaneToLeft{"
				+ "type=" + type + ", "
				+ "relevanceZoneIds=" + relevanceZoneIds + ", "
				+ "detectionZoneIds=" + detectionZoneIds + ", "
				+ "relevantLanes=" + relevantLanes + ", "
				+ "vehicleType=" + vehicleType + ", "
				+ "textMessages=" + textMessages + ", "
				+ "temporalValidity=" + temporalValidity
				+ "}";
	}
}

/*
 * Immutable value holder for a merge-here sign, created inside the package and exposed via the
 * MergeHereSign getters. Five fields are required and null-checked at construction, while text
 * messages and temporal validity may be left null. equals, hashCode and toString all walk the same
 * seven fields in one fixed order, so two instances that are equal produce the same hash.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/*package*/ final class MergeHere extends MergeHereSign {

	/*package*/ MergeHere(final RestrictionType type, final List<Long> relevanceZoneIds, final List<Long> detectionZoneIds,
	                      final List<Integer> relevantLanes, final VehicleType vehicleType,
	                      final List<MessageText> textMessages, final TemporalValidity2 temporalValidity) {

		// A null required argument throws NullPointerException naming that argument, and the
		// checks run in parameter order, so the earliest null wins.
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
		// The optional fields are stored without a check; null is valid and handled in equals and
		// hashCode.
		this.textMessages = textMessages;
		this.temporalValidity = temporalValidity;
	}

	private final RestrictionType type;

	@Override
	public RestrictionType getType() {
		return type;
	}

	private final List<Long> relevanceZoneIds;

	@Override
	public List<Long> getRelevanceZoneIds() {
		// The stored list is the caller's reference, not a copy, so later changes to it are
		// visible here and in equality.
		return relevanceZoneIds;
	}

	private final List<Long> detectionZoneIds;

	@Override
	public List<Long> getDetectionZoneIds() {
		return detectionZoneIds;
	}

	private final List<Integer> relevantLanes;

	@Override
	public List<Integer> getRelevantLanes() {
		return relevantLanes;
	}

	private final VehicleType vehicleType;

	@Override
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	private final List<MessageText> textMessages;

	@Override
	public List<MessageText> getTextMessages() {
		return textMessages;
	}

	private final TemporalValidity2 temporalValidity;

	@Override
	public TemporalValidity2 getTemporalValidity() {
		return temporalValidity;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		// Matches any MergeHereSign with equal fields read through its getters; lists must hold
		// equal elements in the same order.
		if (o instanceof MergeHereSign) {
			MergeHereSign that = (MergeHereSign) o;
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
		int h = 1;
		// Starting from 1, each field is mixed in as h = h * 1000003 XOR fieldHash with int
		// overflow wrapping; null optional fields add 0, mirroring null-equals-null in equals.
		h *= 1000003;
		h ^= this.type.hashCode();
		h *= 1000003;
		h ^= this.relevanceZoneIds.hashCode();
		h *= 1000003;
		h ^= this.detectionZoneIds.hashCode();
		h *= 1000003;
		h ^= this.relevantLanes.hashCode();
		h *= 1000003;
		h ^= this.vehicleType.hashCode();
		h *= 1000003;
		h ^= (this.textMessages == null) ? 0 : this.textMessages.hashCode();
		h *= 1000003;
		h ^= (this.temporalValidity == null) ? 0 : this.temporalValidity.hashCode();
		return h;
	}

	@Override
	public String toString() {
		// String concatenation renders null optional fields as "null" instead of failing.
		return "MergeHere{"
				+ "type=" + this.type
				+ ", relevanceZoneIds=" + this.relevanceZoneIds
				+ ", detectionZoneIds=" + this.detectionZoneIds
				+ ", relevantLanes=" + this.relevantLanes
				+ ", vehicleType=" + this.vehicleType
				+ ", textMessages=" + this.textMessages
				+ ", temporalValidity=" + this.temporalValidity + "}";
	}

}

/*
 * Immutable value holder for a lane-open sign, built only inside the package and read through the
 * LaneOpenSign getters. The constructor rejects null for type, both zone id lists, relevant lanes
 * and vehicle type, and accepts null for text messages and temporal validity. equals, hashCode and
 * toString read the same seven fields, with the two optional ones handled null-tolerantly, so
 * instances that compare equal also hash alike.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/*package*/ final class LaneOpen extends LaneOpenSign {

	/*package*/ LaneOpen(final RestrictionType type, final List<Long> relevanceZoneIds, final List<Long> detectionZoneIds,
	                     final List<Integer> relevantLanes, final VehicleType vehicleType,
	                     final List<MessageText> textMessages, final TemporalValidity2 temporalValidity) {

		// Each required argument is checked just before it is stored, so when several are null the
		// first in parameter order names the failure; null type together with null vehicleType
		// gives "Null type".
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
		// No check here: null is an allowed value for both optional fields and is matched only by
		// null in equals.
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
		// Returns the same list reference taken in the constructor, so any change made to that
		// list shows up here and alters equals and hashCode.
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
		// Any LaneOpenSign is compared through its getters, and List.equals is order-sensitive, so
		// zone ids [3, 7] and [7, 3] do not match.
		if (o instanceof LaneOpenSign) {
			LaneOpenSign that = (LaneOpenSign) o;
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
		// Multiplies by 1000003 with 32-bit wraparound before XORing in each field hash, so field
		// order matters; a null optional field contributes 0.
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
		// Null optional fields print as "null" through string concatenation rather than throwing.
		return "LaneOpen{"
				+ "type=" + this.type
				+ ", relevanceZoneIds=" + this.relevanceZoneIds
				+ ", detectionZoneIds=" + this.detectionZoneIds
				+ ", relevantLanes=" + this.relevantLanes
				+ ", vehicleType=" + this.vehicleType
				+ ", textMessages=" + this.textMessages
				+ ", temporalValidity=" + this.temporalValidity + "}";
	}

}

/*
 * Immutable value holder for a peak-time lane-open sign, created inside the package and read
 * through the PeakTimeLaneOpenSign getters. The constructor throws NullPointerException for a null
 * type, zone id list, relevant-lanes list or vehicle type, and accepts null text messages and
 * temporal validity. equals, hashCode and toString walk all seven fields in one order, so equal
 * objects get equal hashes.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/*package*/ final class PeakTimeLaneOpen extends PeakTimeLaneOpenSign {

	/*package*/ PeakTimeLaneOpen(final RestrictionType type, final List<Long> relevanceZoneIds,
	                             final List<Long> detectionZoneIds, final List<Integer> relevantLanes,
	                             final VehicleType vehicleType, final List<MessageText> textMessages,
	                             final TemporalValidity2 temporalValidity) {

		// Validation is interleaved with assignment in parameter order, so a throw always names
		// the earliest null argument and no object is produced.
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
		// These two optional values are kept as given; null is legal and matches only null in
		// equals.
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
		// The returned list is the very reference passed in, so a caller that keeps and edits it
		// changes this object's equality and hash.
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
		// Any PeakTimeLaneOpenSign is compared via its getters; order within each list matters
		// because List.equals compares by position.
		if (o instanceof PeakTimeLaneOpenSign) {
			PeakTimeLaneOpenSign that = (PeakTimeLaneOpenSign) o;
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
		// Multiplying by 1000003 before each XOR makes the hash depend on field order; null
		// optional fields mix in 0, and overflow wraps within int.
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
		// Each field is concatenated, so a null text-message list or temporal validity prints as
		// "null".
		return "PeakTimeLaneOpen{"
				+ "type=" + this.type
				+ ", relevanceZoneIds=" + this.relevanceZoneIds
				+ ", detectionZoneIds=" + this.detectionZoneIds
				+ ", relevantLanes=" + this.relevantLanes
				+ ", vehicleType=" + this.vehicleType
				+ ", textMessages=" + this.textMessages
				+ ", temporalValidity=" + this.temporalValidity + "}";
	}

}

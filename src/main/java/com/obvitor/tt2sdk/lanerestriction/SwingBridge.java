/*
 * Immutable value holder for a swing-bridge sign, built by package code and exposed through the
 * SwingBridgeSign getters. Type, relevance and detection zone id lists, relevant lanes and vehicle
 * type are required and null-checked; text messages and temporal validity may be null. equals,
 * hashCode and toString read the seven fields in the same order, so instances that compare equal
 * always hash alike.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/*package*/ final class SwingBridge extends SwingBridgeSign {

	/*package*/ SwingBridge(final RestrictionType type, final List<Long> relevanceZoneIds, final List<Long> detectionZoneIds,
	                        final List<Integer> relevantLanes, final VehicleType vehicleType,
	                        final List<MessageText> textMessages, final TemporalValidity2 temporalValidity) {

		// Each required argument throws NullPointerException with its own name when null; checks
		// follow parameter order, so the first null argument is the one reported.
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
		// Stored as passed with no check, so either optional field may be null.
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
		// Returns the constructor's list reference unchanged, meaning outside edits to that list
		// are reflected in equality and hashing.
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
		// Compares against any SwingBridgeSign through its getters, so the concrete class of the
		// other object does not matter; lists must match element by element in order.
		if (o instanceof SwingBridgeSign) {
			SwingBridgeSign that = (SwingBridgeSign) o;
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
		// Each field is folded in as h * 1000003 XOR its hash, with 32-bit wraparound; swapping
		// two list values between fields generally changes the hash.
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
		// A null optional field renders as "null" in the resulting string.
		return "SwingBridge{"
				+ "type=" + this.type
				+ ", relevanceZoneIds=" + this.relevanceZoneIds
				+ ", detectionZoneIds=" + this.detectionZoneIds
				+ ", relevantLanes=" + this.relevantLanes
				+ ", vehicleType=" + this.vehicleType
				+ ", textMessages=" + this.textMessages
				+ ", temporalValidity=" + this.temporalValidity + "}";
	}

}

/*
 * Immutable value holder for a lane-open road sign that also carries a distance, read through the
 * RoadSign getters. Construction rejects null type, zone id lists, relevant lanes and vehicle
 * type, while text messages and temporal validity may be null. equals and hashCode combine all
 * eight fields in the same order, and the distance is compared and hashed by its bit pattern so
 * both stay consistent.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/*package*/ final class LaneOpenWithDistance extends RoadSign {

	/*package*/ LaneOpenWithDistance(final RestrictionType type, final List<Long> relevanceZoneIds,
	                                 final List<Long> detectionZoneIds, final List<Integer> relevantLanes,
	                                 final VehicleType vehicleType, final List<MessageText> textMessages,
	                                 final TemporalValidity2 temporalValidity, final double distance) {

		// Each check throws before its field is assigned, in parameter order; a valid type with
		// null relevanceZoneIds fails with "Null relevanceZoneIds".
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
		// textMessages and temporalValidity are optional and stored as given, including null.
		this.textMessages = textMessages;
		this.temporalValidity = temporalValidity;
		// distance is a primitive and any double is kept, including negative values and NaN.
		this.distance = distance;
	}

	private final RestrictionType type;

	@Override
	public RestrictionType getType() {
		return type;
	}

	private final List<Long> relevanceZoneIds;

	@Override
	public List<Long> getRelevanceZoneIds() {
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

	private final double distance;

	@Override
	public double getDistance() {
		return distance;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		// The other object may be any RoadSign; its concrete class is ignored and all fields are
		// read through getters.
		if (o instanceof RoadSign) {
			RoadSign that = (RoadSign) o;
			// Distances match by bit pattern via doubleToLongBits, so NaN equals NaN while 0.0 and
			// -0.0 differ, which keeps equals in step with the bit-based hash.
			return (this.type.equals(that.getType()))
					&& (this.relevanceZoneIds.equals(that.getRelevanceZoneIds()))
					&& (this.detectionZoneIds.equals(that.getDetectionZoneIds()))
					&& (this.relevantLanes.equals(that.getRelevantLanes()))
					&& (this.vehicleType.equals(that.getVehicleType()))
					&& (this.textMessages == null ? that.getTextMessages() == null : this.textMessages.equals(that.getTextMessages()))
					&& (this.temporalValidity == null ? that.getTemporalValidity() == null : this.temporalValidity.equals(that.getTemporalValidity()))
					&& (Double.doubleToLongBits(this.distance) == Double.doubleToLongBits(that.getDistance()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		// Same multiply-then-XOR chain as the other sign classes, with the distance folded in
		// last.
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
		h *= 1000003;
		// Folds the 64-bit pattern into an int by XORing its high and low halves; for distance 1.0
		// the bits are 0x3FF0000000000000, so the high half 0x3FF00000 XOR low half 0 gives
		// 0x3FF00000.
		h ^= (int) ((Double.doubleToLongBits(this.distance) >>> 32) ^ Double.doubleToLongBits(this.distance));
		return h;
	}

}

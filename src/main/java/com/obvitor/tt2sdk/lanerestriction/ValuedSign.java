/*
 * Value of a restriction sign that also carries a numeric value, alongside type, zone id lists,
 * relevant lanes, vehicle type and optional text messages and temporal validity. Five fields must
 * be non-null at construction; the two optionals and the double may be anything. equals compares
 * against any Sign, including the value by its bit pattern, and hashCode mixes all eight fields in
 * the same order.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

final class ValuedSign extends Sign {

	/**
	 * The double value is stored unchecked, so NaN and infinities are accepted.
	 */
	ValuedSign(RestrictionType type, List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes, VehicleType vehicleType, List<MessageText> textMessages, TemporalValidity2 temporalValidity, double value) {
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
		this.value = value;
	}

	private final RestrictionType type;
	private final List<Long> relevanceZoneIds;
	private final List<Long> detectionZoneIds;
	private final List<Integer> relevantLanes;
	private final VehicleType vehicleType;
	private final List<MessageText> textMessages;
	private final TemporalValidity2 temporalValidity;
	private final double value;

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
	public double getValue() {
		return value;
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
		// Any Sign counts, so comparison goes through the Sign getters, including getValue.
		if (o instanceof Sign) {
			Sign that = (Sign) o;
			// The value is compared by doubleToLongBits rather than ==. This makes NaN equal to
			// NaN and 0.0 unequal to -0.0, which keeps equals in step with hashCode.
			return (this.type.equals(that.getType()))
					&& (this.relevanceZoneIds.equals(that.getRelevanceZoneIds()))
					&& (this.detectionZoneIds.equals(that.getDetectionZoneIds()))
					&& (this.relevantLanes.equals(that.getRelevantLanes()))
					&& (this.vehicleType.equals(that.getVehicleType()))
					&& (this.textMessages == null ? that.getTextMessages() == null : this.textMessages.equals(that.getTextMessages()))
					&& (this.temporalValidity == null ? that.getTemporalValidity() == null : this.temporalValidity.equals(that.getTemporalValidity()))
					&& (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.getValue()));
		}
		return false;
	}

	@Override
	public int hashCode() {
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
		h ^= (textMessages == null) ? 0 : textMessages.hashCode();
		h *= 1000003;
		h ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
		h *= 1000003;
		// The cast applies only to the shifted upper half, the XOR with the full long happens
		// next, and ^= narrows the result back to int, giving upper ^ lower half. For 1.0, with
		// bits 0x3FF0000000000000, that is 0x3FF00000 ^ 0 = 0x3FF00000.
		h ^= (int) (Double.doubleToLongBits(value) >>> 32) ^ Double.doubleToLongBits(value);
		return h;
	}
}

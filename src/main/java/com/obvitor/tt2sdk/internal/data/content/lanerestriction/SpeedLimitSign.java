/*
 * Holds a speed limit sign in final fields. Create forwards to a private constructor that rejects
 * null zone ids, lanes or vehicle type and keeps the other values as given. Unlike the category
 * signs, it keeps its own fields plus a numeric value, and it reports MAX_SPEED from getType
 * instead of storing a type. Equals, hashCode and toString cover the same seven stored values.
 */
package com.obvitor.tt2sdk.internal.data.content.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.lanerestriction.PictogramSign;
import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Maximum speed sign; the value is the limit in m/s. Type, zone ids, lanes and vehicle type are
 * required; text messages and temporal validity may be null.
 */
public final class SpeedLimitSign extends PictogramSign {

	private final List<Long> relevanceZoneIds;
	private final List<Long> detectionZoneIds;
	private final List<Integer> relevantLanes;
	private final TemporalValidity2 temporalValidity;
	private final double value;
	private final VehicleType vehicleType;
	private final List<MessageText> textMessages;

	/**
	 * The value is not range-checked, so zero, negative or NaN limits are stored unchanged. The
	 * list references are kept without copying.
	 */
	private SpeedLimitSign(List<Long> relevanceZoneIds, List<Long> detectionZoneIds, List<Integer> relevantLanes,
	                       TemporalValidity2 temporalValidity, double value, VehicleType vehicleType,
	                       List<MessageText> textMessages) {
		if (relevanceZoneIds == null) {
			throw new NullPointerException("Null relevanceZoneIds");
		}
		if (detectionZoneIds == null) {
			throw new NullPointerException("Null detectionZoneIds");
		}
		if (relevantLanes == null) {
			throw new NullPointerException("Null relevantLanes");
		}
		if (vehicleType == null) {
			throw new NullPointerException("Null vehicleType");
		}
		this.relevanceZoneIds = relevanceZoneIds;
		this.detectionZoneIds = detectionZoneIds;
		this.relevantLanes = relevantLanes;
		this.temporalValidity = temporalValidity;
		this.value = value;
		this.vehicleType = vehicleType;
		this.textMessages = textMessages;
	}

	/**
	 * Builds a sign of type MAX_SPEED.
	 */
	public static SpeedLimitSign create(List<Long> relevanceZoneIds, List<Long> detectionZoneIds,
	                                    List<Integer> relevantLanes, TemporalValidity2 temporalValidity, double value,
	                                    VehicleType vehicleType, List<MessageText> textMessages) {
		return new SpeedLimitSign(relevanceZoneIds, detectionZoneIds, relevantLanes, temporalValidity, value,
				vehicleType, textMessages);
	}

	/**
	 * The type is a constant rather than a field, so it takes no part in equals, hashCode or
	 * toString.
	 */
	@Override
	public RestrictionType getType() {
		return RestrictionType.MAX_SPEED;
	}

	@Override
	public List<Long> getRelevanceZoneIds() {
		return relevanceZoneIds;
	}

	@Override
	public List<Long> getDetectionZoneIds() {
		return detectionZoneIds;
	}

	@Override
	public List<Integer> getRelevantLanes() {
		return relevantLanes;
	}

	@Override
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public List<MessageText> getTextMessages() {
		return textMessages;
	}

	@Override
	public TemporalValidity2 getTemporalValidity() {
		return temporalValidity;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// instanceof is enough here because the class is final, so no subclass can make equals
		// asymmetric.
		if (o instanceof SpeedLimitSign) {
			SpeedLimitSign that = (SpeedLimitSign) o;
			// The value is compared by its raw bits rather than with ==. So NaN equals NaN, while
			// 0.0 and -0.0 differ, which keeps equals consistent with hashCode. As in the category
			// signs, the nullable fields are equal when both are null.
			return relevanceZoneIds.equals(that.relevanceZoneIds)
					&& detectionZoneIds.equals(that.detectionZoneIds)
					&& relevantLanes.equals(that.relevantLanes)
					&& (temporalValidity == null ? that.temporalValidity == null : temporalValidity.equals(that.temporalValidity))
					&& Double.doubleToLongBits(value) == Double.doubleToLongBits(that.value)
					&& vehicleType.equals(that.vehicleType)
					&& (textMessages == null ? that.textMessages == null : textMessages.equals(that.textMessages));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes the fields in equals order, multiplying by 1000003 and XORing in each hash. Null
		// fields add 0, and int overflow just wraps.
		int h = 1;
		h *= 1000003;
		h ^= relevanceZoneIds.hashCode();
		h *= 1000003;
		h ^= detectionZoneIds.hashCode();
		h *= 1000003;
		h ^= relevantLanes.hashCode();
		h *= 1000003;
		h ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
		h *= 1000003;
		// Folds the 64-bit pattern into an int by XORing its high and low halves, the same mixing
		// as Double.hashCode. For example, 1.0 has bits 0x3FF0000000000000, which gives
		// 0x3FF00000.
		h ^= (int) ((Double.doubleToLongBits(value) >>> 32) ^ Double.doubleToLongBits(value));
		h *= 1000003;
		h ^= vehicleType.hashCode();
		h *= 1000003;
		h ^= (textMessages == null) ? 0 : textMessages.hashCode();
		return h;
	}

	@Override
	public String toString() {
		// The value prints through Double's string form, so a limit stored as 30 shows as 30.0.
		// Null nullable fields show as null.
		return "SpeedLimitSign{"
				+ "relevanceZoneIds=" + relevanceZoneIds + ", "
				+ "detectionZoneIds=" + detectionZoneIds + ", "
				+ "relevantLanes=" + relevantLanes + ", "
				+ "temporalValidity=" + temporalValidity + ", "
				+ "value=" + value + ", "
				+ "vehicleType=" + vehicleType + ", "
				+ "textMessages=" + textMessages
				+ "}";
	}
}

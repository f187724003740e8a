/*
 * Holds the seven values that every category sign shares and gives all of them one set of RoadSign
 * getters plus equals, hashCode and toString. Each subclass only supplies its fixed
 * RestrictionType to the package-private constructor. That constructor rejects null in five of the
 * values and keeps the list references as given, without copying them. Equality compares runtime
 * classes.
 */
package com.obvitor.tt2sdk.internal.data.content.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.lanerestriction.RoadSign;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Immutable value shared by the signs of an ISO 14823 category. Type, zone ids, lanes and vehicle
 * type are required; text messages and temporal validity may be null. Equal when the class and all
 * seven values are equal.
 */
abstract class CategorySign extends RoadSign {

	private final RestrictionType type;
	private final List<Long> relevanceZoneIds;
	private final List<Long> detectionZoneIds;
	private final List<Integer> relevantLanes;
	private final VehicleType vehicleType;
	private final List<MessageText> textMessages;
	private final TemporalValidity2 temporalValidity;

	/**
	 * The checks run in parameter order and before any field is set. The first null among type,
	 * relevance zones, detection zones, lanes and vehicle type is the one named in the
	 * NullPointerException message.
	 */
	CategorySign(RestrictionType type, List<Long> relevanceZoneIds, List<Long> detectionZoneIds,
	             List<Integer> relevantLanes, TemporalValidity2 temporalValidity, VehicleType vehicleType,
	             List<MessageText> textMessages) {
		if (type == null) {
			throw new NullPointerException("Null type");
		}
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
		this.type = type;
		this.relevanceZoneIds = relevanceZoneIds;
		this.detectionZoneIds = detectionZoneIds;
		this.relevantLanes = relevantLanes;
		this.vehicleType = vehicleType;
		this.textMessages = textMessages;
		this.temporalValidity = temporalValidity;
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
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Comparing getClass rather than using instanceof means signs of two different subclasses
		// are never equal, even when all seven values match. It also keeps equals symmetric
		// between subclasses.
		if (o != null && o.getClass() == getClass()) {
			CategorySign that = (CategorySign) o;
			// The two nullable values count as equal when both are null. Every other value is
			// compared with its own equals, which is safe because the constructor made those
			// values non-null.
			return type.equals(that.type)
					&& relevanceZoneIds.equals(that.relevanceZoneIds)
					&& detectionZoneIds.equals(that.detectionZoneIds)
					&& relevantLanes.equals(that.relevantLanes)
					&& vehicleType.equals(that.vehicleType)
					&& (textMessages == null ? that.textMessages == null : textMessages.equals(that.textMessages))
					&& (temporalValidity == null ? that.temporalValidity == null : temporalValidity.equals(that.temporalValidity));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts from 1 and, for each field, multiplies by 1000003 and XORs in that field's hash,
		// in the same order as equals. After the first step h is 1000003 ^ type.hashCode(). Int
		// overflow simply wraps. A null field adds 0, which matches equals treating two nulls as
		// equal.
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
		return h;
	}

	@Override
	public String toString() {
		// Uses the runtime simple name, so each subclass prints under its own class name, for
		// example WarningSign{...}. Null nullable fields print as null.
		return getClass().getSimpleName() + "{"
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

/*
 * Immutable restriction value for a closed tidal lane: restriction type, relevance and detection
 * zone ids, affected lane numbers, vehicle type, optional text messages and optional temporal
 * validity. Five fields are required and null-checked in the constructor, while textMessages and
 * temporalValidity may be null. equals compares against any RestrictionValueA through its getters,
 * and hashCode mixes the same seven values, counting a null optional as 0.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

final class TidalLaneClosed extends RestrictionValueA {

    private final RestrictionType type;
    private final List<Long> relevanceZoneIds;
    private final List<Long> detectionZoneIds;
    private final List<Integer> relevantLanes;
    private final VehicleType vehicleType;
    /**
     * textMessages and temporalValidity are the only fields accepted as null, so callers of their
     * getters must handle null.
     */
    private final List<MessageText> textMessages;
    private final TemporalValidity2 temporalValidity;

    TidalLaneClosed(
          RestrictionType type
        , List<Long> relevanceZoneIds
        , List<Long> detectionZoneIds
        , List<Integer> relevantLanes
        , VehicleType vehicleType
        , List<MessageText> textMessages
        , TemporalValidity2 temporalValidity
    ) {
        // Checks run in parameter order, so the message names the first null argument; a null type
        // throws before any list is examined.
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
        // Stored without checks, because null is a legal state for these two fields.
        this.textMessages = textMessages;
        this.temporalValidity = temporalValidity;
    }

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
        if (o instanceof RestrictionValueA) {
            RestrictionValueA that = (RestrictionValueA) o;
            // The nullable fields use a null-aware comparison in which null matches only null, and
            // a non-null list still compares element by element in order.
            return type.equals(that.getType())
                    && relevanceZoneIds.equals(that.getRelevanceZoneIds())
                    && detectionZoneIds.equals(that.getDetectionZoneIds())
                    && relevantLanes.equals(that.getRelevantLanes())
                    && vehicleType.equals(that.getVehicleType())
                    && (textMessages == null ? that.getTextMessages() == null
                            : textMessages.equals(that.getTextMessages()))
                    && (temporalValidity == null ? that.getTemporalValidity() == null
                            : temporalValidity.equals(that.getTemporalValidity()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 in int arithmetic, wrapping on overflow, and then XORs
        // in a field hash; after the first field, h is 1000003 ^ type.hashCode().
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
        // A null field contributes 0, while an empty list contributes 1 under the List hashCode
        // rule. This keeps null and empty distinct in both the hash and equals.
        h ^= (textMessages == null) ? 0 : textMessages.hashCode();
        h *= 1000003;
        h ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TidalLaneClosed{type=" + type + ", relevanceZoneIds=" + relevanceZoneIds + ", detectionZoneIds="
                + detectionZoneIds + ", relevantLanes=" + relevantLanes + ", vehicleType=" + vehicleType
                + ", textMessages=" + textMessages + ", temporalValidity=" + temporalValidity + "}";
    }

}

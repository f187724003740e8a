/*
 * Immutable restriction value for an open tidal lane. It holds a restriction type, relevance and
 * detection zone ids, lane numbers, a vehicle type, and optional text messages and temporal
 * validity. The constructor rejects null for the five required values and accepts null for the
 * last two. equals matches any RestrictionValueB whose getters return equal values, and hashCode
 * folds the same values in the same order, using 0 for a null optional.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

final class TidalLaneOpen extends RestrictionValueB {

    private final RestrictionType type;
    private final List<Long> relevanceZoneIds;
    private final List<Long> detectionZoneIds;
    private final List<Integer> relevantLanes;
    private final VehicleType vehicleType;
    /**
     * Nullable, like temporalValidity below; both are checked for null before use in equals and
     * hashCode, and their getters return them as stored.
     */
    private final List<MessageText> textMessages;
    private final TemporalValidity2 temporalValidity;

    TidalLaneOpen(
          RestrictionType type
        , List<Long> relevanceZoneIds
        , List<Long> detectionZoneIds
        , List<Integer> relevantLanes
        , VehicleType vehicleType
        , List<MessageText> textMessages
        , TemporalValidity2 temporalValidity
    ) {
        // A null among the required arguments throws NullPointerException naming that argument,
        // before any later argument is checked.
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
        // Assigned with no null check because these two fields are optional.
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
        // Lists compare in order, so relevantLanes [1, 2] and [2, 1] make two restrictions
        // unequal, and a null textMessages or temporalValidity equals only another null.
        if (o instanceof RestrictionValueB) {
            RestrictionValueB that = (RestrictionValueB) o;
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
        // In the first step h becomes 1 * 1000003 = 1000003 and is then XORed with
        // type.hashCode(). Every later field repeats the multiply, wrapping on int overflow.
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
        // A null list adds 0 while an empty list adds 1 under the List hashCode rule, keeping null
        // and empty distinct, as equals does.
        h ^= (textMessages == null) ? 0 : textMessages.hashCode();
        h *= 1000003;
        h ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TidalLaneOpen{type=" + type + ", relevanceZoneIds=" + relevanceZoneIds + ", detectionZoneIds="
                + detectionZoneIds + ", relevantLanes=" + relevantLanes + ", vehicleType=" + vehicleType
                + ", textMessages=" + textMessages + ", temporalValidity=" + temporalValidity + "}";
    }

}

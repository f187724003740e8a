/*
 * Models an end-of-all-restrictions entry with the same seven attributes as the other lane
 * restrictions: a type, relevance and detection zone ids, relevant lanes, vehicle type, optional
 * text messages and optional temporal validity. The constructor validates the five required values
 * in parameter order and stores all seven unchanged. equals accepts any
 * EndOfAllRestrictionsRestriction, and hashCode combines the same fields as equals.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Immutable value implementation of {@link EndOfAllRestrictionsRestriction}.
 */
final class EndOfAllRestrictionsValue extends EndOfAllRestrictionsRestriction {

  private final RestrictionType type;
  private final List<Long> relevanceZoneIds;
  private final List<Long> detectionZoneIds;
  private final List<Integer> relevantLanes;
  private final VehicleType vehicleType;
  /**
   * Can be null, and this carries through to getTextMessages, equals, hashCode and toString.
   */
  private final List<MessageText> textMessages;
  private final TemporalValidity2 temporalValidity;

  EndOfAllRestrictionsValue(
      RestrictionType type,
      List<Long> relevanceZoneIds,
      List<Long> detectionZoneIds,
      List<Integer> relevantLanes,
      VehicleType vehicleType,
      List<MessageText> textMessages,
      TemporalValidity2 temporalValidity) {
    // Throws NullPointerException with the parameter name, checking type first, then the zone
    // lists, lanes and vehicle type.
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
    // Unchecked assignments: null text messages or temporal validity produce a valid object.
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is defined against the parent type's getters, so a different subclass holding
    // identical values is equal, and null is never equal.
    if (o instanceof EndOfAllRestrictionsRestriction) {
      EndOfAllRestrictionsRestriction that = (EndOfAllRestrictionsRestriction) o;
      // Required fields call equals directly because they cannot be null here, while the optional
      // fields go through a null-aware conditional.
      return type.equals(that.getType())
          && relevanceZoneIds.equals(that.getRelevanceZoneIds())
          && detectionZoneIds.equals(that.getDetectionZoneIds())
          && relevantLanes.equals(that.getRelevantLanes())
          && vehicleType.equals(that.getVehicleType())
          && (textMessages == null ? that.getTextMessages() == null : textMessages.equals(that.getTextMessages()))
          && (temporalValidity == null ? that.getTemporalValidity() == null : temporalValidity.equals(that.getTemporalValidity()));
    }
    return false;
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
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, wrapping on int overflow.
    // Example: the first step gives 1000003, and XOR with a type hash of 7 gives 1000004.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= relevanceZoneIds.hashCode();
    h$ *= 1000003;
    h$ ^= detectionZoneIds.hashCode();
    h$ *= 1000003;
    h$ ^= relevantLanes.hashCode();
    h$ *= 1000003;
    h$ ^= vehicleType.hashCode();
    h$ *= 1000003;
    h$ ^= (textMessages == null) ? 0 : textMessages.hashCode();
    h$ *= 1000003;
    // Missing temporal validity adds 0, so the final value is the previous product.
    h$ ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Lists all fields in declaration order, and null optional fields show as null.
    return "EndOfAllRestrictions{"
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

/*
 * Holds one clear-lane-to-right restriction in seven final fields set once by the constructor and
 * read back through the parent type's getters. Five fields must be non-null, while text messages
 * and temporal validity may be null. equals, hashCode and toString all walk the same seven fields
 * in the same order, and they handle the two nullable fields explicitly, so a null there never
 * throws.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Immutable value implementation of {@link ClearLaneToRightRestriction}.
 */
final class ClearLaneToRightValue extends ClearLaneToRightRestriction {

  private final RestrictionType type;
  private final List<Long> relevanceZoneIds;
  private final List<Long> detectionZoneIds;
  private final List<Integer> relevantLanes;
  private final VehicleType vehicleType;
  private final List<MessageText> textMessages;
  private final TemporalValidity2 temporalValidity;

  ClearLaneToRightValue(
      RestrictionType type,
      List<Long> relevanceZoneIds,
      List<Long> detectionZoneIds,
      List<Integer> relevantLanes,
      VehicleType vehicleType,
      List<MessageText> textMessages,
      TemporalValidity2 temporalValidity) {
    // Checks run in parameter order, so if both type and vehicleType are null the exception names
    // type, and construction stops before any later field is assigned.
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
    // No check here, so a null for text messages or temporal validity is accepted and kept as an
    // absent value.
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
    // Accepts any ClearLaneToRightRestriction read through its getters, so another subclass with
    // the same seven values is equal; a null argument fails instanceof and yields false.
    if (o instanceof ClearLaneToRightRestriction) {
      ClearLaneToRightRestriction that = (ClearLaneToRightRestriction) o;
      // The && chain stops at the first differing field, and a null textMessages matches only a
      // null on the other side.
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
    // Multiplies and then XORs over the fields equals uses, and int overflow wraps. Example: 1 *
    // 1000003 = 1000003, and a type hash of 5 gives 1000003 ^ 5 = 1000006 before the next
    // multiply.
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
    // A null field contributes 0, which leaves the running value unchanged until the next
    // multiply.
    h$ ^= (textMessages == null) ? 0 : textMessages.hashCode();
    h$ *= 1000003;
    h$ ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Null fields print as "null" through concatenation, and lists use their own toString, for
    // example relevantLanes=[1, 2].
    return "ClearLaneToRight{"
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

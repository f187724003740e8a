/*
 * Carries a clear-peak-time-lane restriction as seven final fields, filled only through the
 * package-private constructor and returned unchanged by the getters. Type, both zone id lists,
 * relevant lanes and vehicle type are required to be non-null, and the constructor throws
 * NullPointerException naming the first missing one. Text messages and temporal validity are
 * optional, so equality, hashing and the string form each have a null branch for them.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Immutable value implementation of {@link ClearPeakTimeLaneRestriction}.
 */
final class ClearPeakTimeLaneValue extends ClearPeakTimeLaneRestriction {

  private final RestrictionType type;
  private final List<Long> relevanceZoneIds;
  private final List<Long> detectionZoneIds;
  private final List<Integer> relevantLanes;
  private final VehicleType vehicleType;
  /**
   * Optional: getTextMessages may return null, so callers need their own null check.
   */
  private final List<MessageText> textMessages;
  private final TemporalValidity2 temporalValidity;

  ClearPeakTimeLaneValue(
      RestrictionType type,
      List<Long> relevanceZoneIds,
      List<Long> detectionZoneIds,
      List<Integer> relevantLanes,
      VehicleType vehicleType,
      List<MessageText> textMessages,
      TemporalValidity2 temporalValidity) {
    // A null type fails here before any field is set, and the message names the offending
    // parameter.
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
    // The last two parameters skip validation, so null is a legal value for both.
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
    // Equality holds against any ClearPeakTimeLaneRestriction through its getters, not just this
    // class; a different restriction kind, or null, returns false.
    if (o instanceof ClearPeakTimeLaneRestriction) {
      ClearPeakTimeLaneRestriction that = (ClearPeakTimeLaneRestriction) o;
      // A null temporalValidity equals only another null; a non-null value defers to its own
      // equals.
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
    // Folds each field into h$ by multiplying by 1000003 and XOR-ing the field's hash, in the same
    // field order that equals checks. Example: after the first step h$ is 1000003, and a type hash
    // of 2 makes it 1000001.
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
    // A null list adds 0, so only the multiplication on the following line changes the value.
    h$ ^= (textMessages == null) ? 0 : textMessages.hashCode();
    h$ *= 1000003;
    h$ ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order, and a missing temporal validity prints as
    // temporalValidity=null.
    return "ClearPeakTimeLane{"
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

/*
 * Keeps an end-of-peak-time-lane restriction in seven final fields that are fixed at construction
 * and returned as they are by the getters. Construction fails with NullPointerException if type,
 * either zone id list, relevant lanes or vehicle type is null. Text messages and temporal validity
 * may be null, and equals, hashCode and toString handle that case explicitly rather than
 * dereferencing them.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Immutable value implementation of {@link EndOfPeakTimeLaneRestriction}.
 */
final class EndOfPeakTimeLaneValue extends EndOfPeakTimeLaneRestriction {

  private final RestrictionType type;
  private final List<Long> relevanceZoneIds;
  private final List<Long> detectionZoneIds;
  private final List<Integer> relevantLanes;
  private final VehicleType vehicleType;
  /**
   * Optional, and may be null when no message text is supplied.
   */
  private final List<MessageText> textMessages;
  private final TemporalValidity2 temporalValidity;

  EndOfPeakTimeLaneValue(
      RestrictionType type,
      List<Long> relevanceZoneIds,
      List<Long> detectionZoneIds,
      List<Integer> relevantLanes,
      VehicleType vehicleType,
      List<MessageText> textMessages,
      TemporalValidity2 temporalValidity) {
    // Checks are done one by one before each assignment, so the reported name is the first null
    // argument in declaration order.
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
    // No null check, so both optional values may be stored as null.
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
    // Matches any EndOfPeakTimeLaneRestriction through its getters, so equality does not depend on
    // the concrete class; a null argument gives false.
    if (o instanceof EndOfPeakTimeLaneRestriction) {
      EndOfPeakTimeLaneRestriction that = (EndOfPeakTimeLaneRestriction) o;
      // Stops at the first mismatch; two null temporalValidity values compare equal, but null
      // against non-null does not.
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
    // Combines the fields with multiply-by-1000003 and XOR, using the same field order as equals.
    // Example: 1 becomes 1000003, and a type hash of 4 gives 1000007 before the next multiply.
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
    // A null optional field XORs in 0 instead of calling hashCode on null.
    h$ ^= (textMessages == null) ? 0 : textMessages.hashCode();
    h$ *= 1000003;
    h$ ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Concatenation prints null fields as null, and lists appear as bracketed element lists.
    return "EndOfPeakTimeLane{"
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

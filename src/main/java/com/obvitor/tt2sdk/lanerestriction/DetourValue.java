/*
 * Represents a detour restriction with seven final fields that the constructor sets once and the
 * getters return as stored. Five of the fields are mandatory and throw NullPointerException when
 * null, and the text messages and temporal validity can be null. equals, hashCode and toString
 * share one field order, and they treat the two optional fields with explicit null handling so
 * none of them can fail on a missing value.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.sign.MessageText;

import java.util.List;

/**
 * Immutable value implementation of {@link DetourRestriction}.
 */
final class DetourValue extends DetourRestriction {

  private final RestrictionType type;
  private final List<Long> relevanceZoneIds;
  private final List<Long> detectionZoneIds;
  private final List<Integer> relevantLanes;
  private final VehicleType vehicleType;
  private final List<MessageText> textMessages;
  /**
   * Nullable, like textMessages above, because the constructor assigns it without a check.
   */
  private final TemporalValidity2 temporalValidity;

  DetourValue(
      RestrictionType type,
      List<Long> relevanceZoneIds,
      List<Long> detectionZoneIds,
      List<Integer> relevantLanes,
      VehicleType vehicleType,
      List<MessageText> textMessages,
      TemporalValidity2 temporalValidity) {
    // Validation and assignment alternate, so a null here throws before any field of the object is
    // written.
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
    // Optional values go straight in, so null means the value is absent.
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
    // Any DetourRestriction can match, compared through its getters; a null argument fails
    // instanceof and returns false.
    if (o instanceof DetourRestriction) {
      DetourRestriction that = (DetourRestriction) o;
      // Evaluation stops at the first unequal field, and the optional fields equal each other only
      // when both are null or both are equal.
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
    // Uses the multiplier 1000003 before each XOR, so the field order affects the result. Example:
    // 1 * 1000003 = 1000003, and a type hash of 1 makes it 1000002.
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
    // A null field XORs in 0, so the value is unchanged until the next multiply.
    h$ ^= (textMessages == null) ? 0 : textMessages.hashCode();
    h$ *= 1000003;
    h$ ^= (temporalValidity == null) ? 0 : temporalValidity.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Lists print through their own toString, and null optional fields print as null.
    return "Detour{"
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

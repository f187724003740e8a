/*
 * Holds one immutable traffic-light info message in final fields and gives it value semantics. The
 * constructor rejects null for the four reference-typed fields, and each accessor returns its
 * field unchanged. equals, hashCode and toString all cover the same seventeen fields. The class is
 * abstract and package-private, so every instance is of a concrete subclass that calls this
 * constructor. When a field is added, removed or retyped, equals and hashCode must change together
 * so that equal objects keep equal hashes.
 */
package com.obvitor.tt2sdk.service.trafficlight;

import com.obvitor.tt2sdk.visualisation.GeoPoint;

abstract class $AutoValue_TrafficLightInfoMessage extends TrafficLightInfoMessage {

  /**
   * Field names match the accessor names, including their get and is prefixes, and toString prints
   * those same names as keys.
   */
  private final int getPriority;
  private final long getId;
  private final long getRevision;
  private final GeoPoint getLocation;
  /**
   * The two speed fields are floats, so equals and hashCode compare and mix them through
   * Float.floatToIntBits rather than through ==.
   */
  private final float getSpeedLimitInMps;
  private final float getSpeedAdviceInMps;
  private final int getDistanceInMeters;
  private final TrafficLightState getTrafficLightState;
  private final TrafficLightManeuver getTrafficLightManeuver;
  private final int getTimeToChangeInMillis;
  private final int getTimeToChangeSigmaInMillis;
  private final int getMinEndTimeInMillis;
  private final int getMaxEndTimeInMillis;
  private final ReasonForWaiting getReasonForWaiting;
  private final boolean isConflictingTraffic;
  private final boolean isPassedStopline;
  private final int SignalGroupId;

  $AutoValue_TrafficLightInfoMessage(
      int getPriority,
      long getId,
      long getRevision,
      GeoPoint getLocation,
      float getSpeedLimitInMps,
      float getSpeedAdviceInMps,
      int getDistanceInMeters,
      TrafficLightState getTrafficLightState,
      TrafficLightManeuver getTrafficLightManeuver,
      int getTimeToChangeInMillis,
      int getTimeToChangeSigmaInMillis,
      int getMinEndTimeInMillis,
      int getMaxEndTimeInMillis,
      ReasonForWaiting getReasonForWaiting,
      boolean isConflictingTraffic,
      boolean isPassedStopline,
      int SignalGroupId) {
    this.getPriority = getPriority;
    this.getId = getId;
    this.getRevision = getRevision;
    // Each reference field is checked for null before it is assigned, so a null location, state,
    // maneuver or reason throws a NullPointerException naming that field and no object is created.
    // Primitive fields take any value, including negatives and zero.
    if (getLocation == null) {
      throw new NullPointerException("Null getLocation");
    }
    this.getLocation = getLocation;
    this.getSpeedLimitInMps = getSpeedLimitInMps;
    this.getSpeedAdviceInMps = getSpeedAdviceInMps;
    this.getDistanceInMeters = getDistanceInMeters;
    if (getTrafficLightState == null) {
      throw new NullPointerException("Null getTrafficLightState");
    }
    this.getTrafficLightState = getTrafficLightState;
    if (getTrafficLightManeuver == null) {
      throw new NullPointerException("Null getTrafficLightManeuver");
    }
    this.getTrafficLightManeuver = getTrafficLightManeuver;
    this.getTimeToChangeInMillis = getTimeToChangeInMillis;
    this.getTimeToChangeSigmaInMillis = getTimeToChangeSigmaInMillis;
    this.getMinEndTimeInMillis = getMinEndTimeInMillis;
    this.getMaxEndTimeInMillis = getMaxEndTimeInMillis;
    if (getReasonForWaiting == null) {
      throw new NullPointerException("Null getReasonForWaiting");
    }
    this.getReasonForWaiting = getReasonForWaiting;
    this.isConflictingTraffic = isConflictingTraffic;
    this.isPassedStopline = isPassedStopline;
    this.SignalGroupId = SignalGroupId;
  }

  @Override
  public int getPriority() {
    return getPriority;
  }

  @Override
  public long getId() {
    return getId;
  }

  @Override
  public long getRevision() {
    return getRevision;
  }

  @Override
  public GeoPoint getLocation() {
    return getLocation;
  }

  @Override
  public float getSpeedLimitInMps() {
    return getSpeedLimitInMps;
  }

  @Override
  public float getSpeedAdviceInMps() {
    return getSpeedAdviceInMps;
  }

  @Override
  public int getDistanceInMeters() {
    return getDistanceInMeters;
  }

  @Override
  public TrafficLightState getTrafficLightState() {
    return getTrafficLightState;
  }

  @Override
  public TrafficLightManeuver getTrafficLightManeuver() {
    return getTrafficLightManeuver;
  }

  @Override
  public int getTimeToChangeInMillis() {
    return getTimeToChangeInMillis;
  }

  @Override
  public int getTimeToChangeSigmaInMillis() {
    return getTimeToChangeSigmaInMillis;
  }

  @Override
  public int getMinEndTimeInMillis() {
    return getMinEndTimeInMillis;
  }

  @Override
  public int getMaxEndTimeInMillis() {
    return getMaxEndTimeInMillis;
  }

  @Override
  public ReasonForWaiting getReasonForWaiting() {
    return getReasonForWaiting;
  }

  @Override
  public boolean isConflictingTraffic() {
    return isConflictingTraffic;
  }

  @Override
  public boolean isPassedStopline() {
    return isPassedStopline;
  }

  /**
   * Although deprecated, this value still counts in toString, equals and hashCode, so two messages
   * that differ only here are unequal.
   */
  @Deprecated
  @Override
  public int SignalGroupId() {
    return SignalGroupId;
  }

  @Override
  public String toString() {
    // Prints every field under its field name, so the keys carry the get and is prefixes.
    // Location, state, maneuver and reason appear through their own toString.
    return "TrafficLightInfoMessage{"
        + "getPriority=" + getPriority + ", "
        + "getId=" + getId + ", "
        + "getRevision=" + getRevision + ", "
        + "getLocation=" + getLocation + ", "
        + "getSpeedLimitInMps=" + getSpeedLimitInMps + ", "
        + "getSpeedAdviceInMps=" + getSpeedAdviceInMps + ", "
        + "getDistanceInMeters=" + getDistanceInMeters + ", "
        + "getTrafficLightState=" + getTrafficLightState + ", "
        + "getTrafficLightManeuver=" + getTrafficLightManeuver + ", "
        + "getTimeToChangeInMillis=" + getTimeToChangeInMillis + ", "
        + "getTimeToChangeSigmaInMillis=" + getTimeToChangeSigmaInMillis + ", "
        + "getMinEndTimeInMillis=" + getMinEndTimeInMillis + ", "
        + "getMaxEndTimeInMillis=" + getMaxEndTimeInMillis + ", "
        + "getReasonForWaiting=" + getReasonForWaiting + ", "
        + "isConflictingTraffic=" + isConflictingTraffic + ", "
        + "isPassedStopline=" + isPassedStopline + ", "
        + "SignalGroupId=" + SignalGroupId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TrafficLightInfoMessage, not only this class, and reads the other side only
    // through its accessors, so another implementation of the parent type can compare equal to
    // this one.
    if (o instanceof TrafficLightInfoMessage) {
      TrafficLightInfoMessage that = (TrafficLightInfoMessage) o;
      // Comparing floats by their bits makes NaN equal to NaN and tells 0.0f apart from -0.0f,
      // which == would not. hashCode uses the same bits, so equal objects hash alike.
      return (this.getPriority == that.getPriority())
           && (this.getId == that.getId())
           && (this.getRevision == that.getRevision())
           && (this.getLocation.equals(that.getLocation()))
           && (Float.floatToIntBits(this.getSpeedLimitInMps) == Float.floatToIntBits(that.getSpeedLimitInMps()))
           && (Float.floatToIntBits(this.getSpeedAdviceInMps) == Float.floatToIntBits(that.getSpeedAdviceInMps()))
           && (this.getDistanceInMeters == that.getDistanceInMeters())
           && (this.getTrafficLightState.equals(that.getTrafficLightState()))
           && (this.getTrafficLightManeuver.equals(that.getTrafficLightManeuver()))
           && (this.getTimeToChangeInMillis == that.getTimeToChangeInMillis())
           && (this.getTimeToChangeSigmaInMillis == that.getTimeToChangeSigmaInMillis())
           && (this.getMinEndTimeInMillis == that.getMinEndTimeInMillis())
           && (this.getMaxEndTimeInMillis == that.getMaxEndTimeInMillis())
           && (this.getReasonForWaiting.equals(that.getReasonForWaiting()))
           && (this.isConflictingTraffic == that.isConflictingTraffic())
           && (this.isPassedStopline == that.isPassedStopline())
           && (this.SignalGroupId == that.SignalGroupId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and takes the fields in the same order as equals: for each one it multiplies by
    // 1000003 and then XORs in that field's hash. Int fields go in as they are, reference fields
    // through their own hashCode, and floats through floatToIntBits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= getPriority;
    h$ *= 1000003;
    // Folds a long into 32 bits by XORing its high and low halves. For example, an id of
    // 0x1_0000_0002 gives 1 ^ 0x100000002 = 0x100000003, which the int cast truncates to 3.
    h$ ^= (int) ((getId >>> 32) ^ getId);
    h$ *= 1000003;
    h$ ^= (int) ((getRevision >>> 32) ^ getRevision);
    h$ *= 1000003;
    h$ ^= getLocation.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(getSpeedLimitInMps);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(getSpeedAdviceInMps);
    h$ *= 1000003;
    h$ ^= getDistanceInMeters;
    h$ *= 1000003;
    h$ ^= getTrafficLightState.hashCode();
    h$ *= 1000003;
    h$ ^= getTrafficLightManeuver.hashCode();
    h$ *= 1000003;
    h$ ^= getTimeToChangeInMillis;
    h$ *= 1000003;
    h$ ^= getTimeToChangeSigmaInMillis;
    h$ *= 1000003;
    h$ ^= getMinEndTimeInMillis;
    h$ *= 1000003;
    h$ ^= getMaxEndTimeInMillis;
    h$ *= 1000003;
    h$ ^= getReasonForWaiting.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
    // returns.
    h$ ^= isConflictingTraffic ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isPassedStopline ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= SignalGroupId;
    return h$;
  }

}

/*
 * Stores which movements a traffic light allows (straight, left and right) as three immutable
 * booleans and gives them value semantics. equals compares against any TrafficLightManeuver
 * through its accessors, and hashCode mixes the flags in that same order.
 */
package com.obvitor.tt2sdk.service.trafficlight;

abstract class $AutoValue_TrafficLightManeuver extends TrafficLightManeuver {

  private final boolean allowedStraight;
  private final boolean allowedLeft;
  private final boolean allowedRight;

  $AutoValue_TrafficLightManeuver(
      boolean allowedStraight,
      boolean allowedLeft,
      boolean allowedRight) {
    this.allowedStraight = allowedStraight;
    this.allowedLeft = allowedLeft;
    this.allowedRight = allowedRight;
  }

  @Override
  public boolean isAllowedStraight() {
    return allowedStraight;
  }

  @Override
  public boolean isAllowedLeft() {
    return allowedLeft;
  }

  @Override
  public boolean isAllowedRight() {
    return allowedRight;
  }

  @Override
  public String toString() {
    return "TrafficLightManeuver{"
        + "allowedStraight=" + allowedStraight + ", "
        + "allowedLeft=" + allowedLeft + ", "
        + "allowedRight=" + allowedRight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object only through the parent type's accessors, so any implementation of
    // TrafficLightManeuver with the same three flags is equal.
    if (o instanceof TrafficLightManeuver) {
      TrafficLightManeuver that = (TrafficLightManeuver) o;
      return (this.allowedStraight == that.isAllowedStraight())
           && (this.allowedLeft == that.isAllowedLeft())
           && (this.allowedRight == that.isAllowedRight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each flag, multiplies by 1000003 and then XORs in 1231 for true or 1237 for false.
    // Swapping two flags therefore changes the hash, because the flags enter in a fixed order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= allowedStraight ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= allowedLeft ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= allowedRight ? 1231 : 1237;
    return h$;
  }

}

/*
 * Holds one maneuver through an intersection as three primitive identifiers: the intersection and
 * the ingress and egress lanes. Being primitive, none needs a null check, and equals, hashCode and
 * toString read all three.
 */
package com.obvitor.tt2sdk.service.route;

abstract class $AutoValue_VehicleIntersectionManeuver extends VehicleIntersectionManeuver {
  private final long intersectionId;
  private final long ingressLaneId;
  private final long egressLaneId;

  $AutoValue_VehicleIntersectionManeuver(
      long intersectionId,
      long ingressLaneId,
      long egressLaneId) {
    this.intersectionId = intersectionId;
    this.ingressLaneId = ingressLaneId;
    this.egressLaneId = egressLaneId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleIntersectionManeuver) {
      VehicleIntersectionManeuver that = (VehicleIntersectionManeuver) o;
      // Ingress and egress are compared position by position, so swapping the two lanes gives an
      // unequal maneuver.
      return (this.intersectionId == that.getIntersectionId())
          && (this.ingressLaneId == that.getIngressLaneId())
          && (this.egressLaneId == that.getEgressLaneId());
    }
    return false;
  }

  @Override
  public long getEgressLaneId() {
    return egressLaneId;
  }

  @Override
  public long getIngressLaneId() {
    return ingressLaneId;
  }

  @Override
  public long getIntersectionId() {
    return intersectionId;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The right side is a long, and the compound ^= narrows the result back to int, keeping the
    // low 32 bits, e.g. intersectionId 0x500000007 contributes 5 ^ 7 = 2.
    h ^= (intersectionId >>> 32) ^ intersectionId;
    h *= 1000003;
    h ^= (ingressLaneId >>> 32) ^ ingressLaneId;
    h *= 1000003;
    h ^= (egressLaneId >>> 32) ^ egressLaneId;
    return h;
  }

  @Override
  public String toString() {
    return "VehicleIntersectionManeuver{"
        + "intersectionId=" + intersectionId
        + ", ingressLaneId=" + ingressLaneId
        + ", egressLaneId=" + egressLaneId
        + "}";
  }
}

/*
 * Abstract immutable pair of a non-null cost string and an integer protocol version, compared and
 * hashed by value; the cost stays text and is never parsed as a number.
 */
package com.obvitor.tt2sdk.service.parking;

abstract class $AutoValue_ParkingCost extends ParkingCost {

  private final String cost;
  private final int protocolVersion;

  $AutoValue_ParkingCost(
      String cost,
      int protocolVersion) {
    if (cost == null) {
      throw new NullPointerException("Null cost");
    }
    this.cost = cost;
    this.protocolVersion = protocolVersion;
  }

  @Override
  public String getCost() {
    return cost;
  }

  @Override
  public int getProtocolVersion() {
    return protocolVersion;
  }

  @Override
  public String toString() {
    return "ParkingCost{"
        + "cost=" + cost + ", "
        + "protocolVersion=" + protocolVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingCost) {
      ParkingCost that = (ParkingCost) o;
      // String equality is exact, so cost strings that differ only in formatting compare unequal.
      return (this.cost.equals(that.getCost()))
           && (this.protocolVersion == that.getProtocolVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Cost is mixed in before the version, so reordering these steps would change every hash
    // value.
    h ^= cost.hashCode();
    h *= 1000003;
    h ^= protocolVersion;
    return h;
  }

}

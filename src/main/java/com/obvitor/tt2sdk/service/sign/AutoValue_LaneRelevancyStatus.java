/*
 * Pairs a lane number with a flag saying whether that lane is relevant, as an immutable value
 * compared and hashed on both fields.
 */
package com.obvitor.tt2sdk.service.sign;

final class AutoValue_LaneRelevancyStatus extends LaneRelevancyStatus {
  private final int laneNumber;
  private final boolean relevant;

  AutoValue_LaneRelevancyStatus(
      int laneNumber,
      boolean relevant) {
    this.laneNumber = laneNumber;
    this.relevant = relevant;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LaneRelevancyStatus) {
      LaneRelevancyStatus that = (LaneRelevancyStatus) o;
      // Any LaneRelevancyStatus subclass with the same lane number and flag is equal to this one.
      return (this.laneNumber == that.getLaneNumber())
          && (this.relevant == that.isRelevant());
    }
    return false;
  }

  @Override
  public int getLaneNumber() {
    return laneNumber;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= laneNumber;
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns, so flipping
    // the flag always changes the hash.
    h ^= relevant ? 1231 : 1237;
    return h;
  }

  @Override
  public boolean isRelevant() {
    return relevant;
  }

  @Override
  public String toString() {
    return "LaneRelevancyStatus{"
        + "laneNumber=" + laneNumber
        + ", relevant=" + relevant
        + "}";
  }
}

/*
 * Abstract immutable parking position with latitude, longitude and a distance in meters, all
 * doubles, compared and hashed by their exact bit patterns.
 */
package com.obvitor.tt2sdk.service.parking;

abstract class $AutoValue_ParkingLocation extends ParkingLocation {

  private final double latitude;
  private final double longitude;
  private final double distanceInMeters;

  /**
   * No range checks: any double, including NaN or a negative distance, is stored as given.
   */
  $AutoValue_ParkingLocation(
      double latitude,
      double longitude,
      double distanceInMeters) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.distanceInMeters = distanceInMeters;
  }

  @Override
  public double getLatitude() {
    return latitude;
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  @Override
  public double getDistanceInMeters() {
    return distanceInMeters;
  }

  @Override
  public String toString() {
    return "ParkingLocation{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "distanceInMeters=" + distanceInMeters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingLocation) {
      ParkingLocation that = (ParkingLocation) o;
      // Distance takes part in equality, so the same coordinates reported at different distances
      // are unequal; -0.0 and 0.0 differ while NaN equals NaN.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.getLatitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.getLongitude()))
           && (Double.doubleToLongBits(this.distanceInMeters) == Double.doubleToLongBits(that.getDistanceInMeters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each double's 64 bits are folded to 32 by XOR of the high and low halves, then cast; e.g.
    // 0.0 has all-zero bits and leaves h unchanged at that step.
    h ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.distanceInMeters) >>> 32) ^ Double.doubleToLongBits(this.distanceInMeters));
    return h;
  }

}

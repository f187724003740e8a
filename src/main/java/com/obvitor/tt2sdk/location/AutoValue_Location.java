/*
 * Immutable location fix holding coordinates, altitude, accuracy, bearing, speed, a timestamp and
 * a non-null turn intention. Equality and hashing are value-based over all eight fields, and both
 * read the floating-point fields through their raw bit patterns so the two stay consistent with
 * each other.
 */
package com.obvitor.tt2sdk.location;

final class AutoValue_Location extends Location {

  private final double latitude;
  private final double longitude;
  private final double altitude;
  private final float accuracy;
  private final float bearing;
  private final float speed;
  private final long timestamp;
  private final TurnIntention turnIntention;

  /**
   * Only turnIntention is null-checked; the numeric arguments are stored as given with no range
   * checks, so NaN or out-of-range coordinates are accepted.
   */
  AutoValue_Location(
      double latitude,
      double longitude,
      double altitude,
      float accuracy,
      float bearing,
      float speed,
      long timestamp,
      TurnIntention turnIntention) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.accuracy = accuracy;
    this.bearing = bearing;
    this.speed = speed;
    this.timestamp = timestamp;
    // The check runs after the numeric fields are assigned, but the exception aborts construction,
    // so no partly built instance is returned.
    if (turnIntention == null) {
      throw new NullPointerException("Null turnIntention");
    }
    this.turnIntention = turnIntention;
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
  public double getAltitude() {
    return altitude;
  }

  @Override
  public float getAccuracy() {
    return accuracy;
  }

  @Override
  public float getBearing() {
    return bearing;
  }

  @Override
  public float getSpeed() {
    return speed;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public TurnIntention getTurnIntention() {
    return turnIntention;
  }

  @Override
  public String toString() {
    return "Location{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "altitude=" + altitude + ", "
        + "accuracy=" + accuracy + ", "
        + "bearing=" + bearing + ", "
        + "speed=" + speed + ", "
        + "timestamp=" + timestamp + ", "
        + "turnIntention=" + turnIntention
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side is read through Location getters, so any Location subclass with the same
    // values compares equal.
    if (o instanceof Location) {
      Location that = (Location) o;
      // Bit comparison makes NaN equal NaN, since doubleToLongBits and floatToIntBits map every
      // NaN to one pattern, but makes 0.0 and -0.0 unequal, matching what hashCode mixes in.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.getLatitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.getLongitude()))
           && (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.getAltitude()))
           && (Float.floatToIntBits(this.accuracy) == Float.floatToIntBits(that.getAccuracy()))
           && (Float.floatToIntBits(this.bearing) == Float.floatToIntBits(that.getBearing()))
           && (Float.floatToIntBits(this.speed) == Float.floatToIntBits(that.getSpeed()))
           && (this.timestamp == that.getTimestamp())
           && (this.turnIntention.equals(that.getTurnIntention()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each double is folded by XOR of its high and low 32-bit halves and then cast to int;
    // multiplying by 1000003 before each field makes field order affect the result.
    h ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.altitude) >>> 32) ^ Double.doubleToLongBits(this.altitude));
    h *= 1000003;
    h ^= Float.floatToIntBits(this.accuracy);
    h *= 1000003;
    h ^= Float.floatToIntBits(this.bearing);
    h *= 1000003;
    h ^= Float.floatToIntBits(this.speed);
    h *= 1000003;
    // The compound assignment narrows the folded long to its low 32 bits; e.g. 0x100000002 folds
    // to 1 ^ 0x100000002, which keeps 3.
    h ^= (this.timestamp >>> 32) ^ this.timestamp;
    h *= 1000003;
    h ^= turnIntention.hashCode();
    return h;
  }

}

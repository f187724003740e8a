/*
 * Abstract immutable daily opening window stored as separate hour, minute and second integers for
 * opening and closing, compared and hashed field by field. No time arithmetic happens here: the
 * fields are never combined into a time of day, and nothing relates opening to closing.
 */
package com.obvitor.tt2sdk.service.parking;

abstract class $AutoValue_ParkingOpeningHours extends ParkingOpeningHours {

  private final int openingHour;
  private final int openingMinute;
  private final int openingSecond;
  private final int closingHour;
  private final int closingMinute;
  private final int closingSecond;

  /**
   * Values are stored unchecked, so an hour of 25 or a closing time earlier than the opening time
   * is accepted as is.
   */
  $AutoValue_ParkingOpeningHours(
      int openingHour,
      int openingMinute,
      int openingSecond,
      int closingHour,
      int closingMinute,
      int closingSecond) {
    this.openingHour = openingHour;
    this.openingMinute = openingMinute;
    this.openingSecond = openingSecond;
    this.closingHour = closingHour;
    this.closingMinute = closingMinute;
    this.closingSecond = closingSecond;
  }

  @Override
  public int getOpeningHour() {
    return openingHour;
  }

  @Override
  public int getOpeningMinute() {
    return openingMinute;
  }

  @Override
  public int getOpeningSecond() {
    return openingSecond;
  }

  @Override
  public int getClosingHour() {
    return closingHour;
  }

  @Override
  public int getClosingMinute() {
    return closingMinute;
  }

  @Override
  public int getClosingSecond() {
    return closingSecond;
  }

  @Override
  public String toString() {
    return "ParkingOpeningHours{"
        + "openingHour=" + openingHour + ", "
        + "openingMinute=" + openingMinute + ", "
        + "openingSecond=" + openingSecond + ", "
        + "closingHour=" + closingHour + ", "
        + "closingMinute=" + closingMinute + ", "
        + "closingSecond=" + closingSecond
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingOpeningHours) {
      ParkingOpeningHours that = (ParkingOpeningHours) o;
      // Equality is per field, not per instant, so 8:60:00 and 9:00:00 compare unequal even though
      // they name the same moment.
      return (this.openingHour == that.getOpeningHour())
           && (this.openingMinute == that.getOpeningMinute())
           && (this.openingSecond == that.getOpeningSecond())
           && (this.closingHour == that.getClosingHour())
           && (this.closingMinute == that.getClosingMinute())
           && (this.closingSecond == that.getClosingSecond());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field order matter; e.g. the first step gives
    // 1000003, and an openingHour of 8 turns it into 1000003 ^ 8 = 1000011.
    int h = 1;
    h *= 1000003;
    h ^= openingHour;
    h *= 1000003;
    h ^= openingMinute;
    h *= 1000003;
    h ^= openingSecond;
    h *= 1000003;
    h ^= closingHour;
    h *= 1000003;
    h ^= closingMinute;
    h *= 1000003;
    h ^= closingSecond;
    return h;
  }

}

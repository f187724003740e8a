/*
 * Holds a GeneralizedTime as text in the inherited __value and re-parses it on each use with
 * parseFields into an 11-slot int array. calendarValue, utcCalendarValue, canonical stringValue
 * and validate all start from that array, so none of them caches a parsed result.
 * setValue(Calendar) goes the other way and writes a UTC string ending in Z, with trailing zeros
 * trimmed from the milliseconds. Encoding hands this object to the BER, JSON or XER writer under
 * universal tag 24.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Asn1GeneralizedTimeType extends Asn1VisibleStringType {
  // Returns year, month, day, hour, minute, second, milliseconds, fraction digits,
  // leading zeros of the fraction, UTC offset in minutes and a local time flag.
  private int[] parseFields() {
    if (__value == null) {
      throw new NumberFormatException("Internal value is null.");
    }

    // Ten characters is the shortest form accepted, YYYYMMDDHH, with no minutes, seconds, fraction
    // or zone.
    int length = __value.length();

    if (length < 10) {
      throw new NumberFormatException("Size should be greater than or equal to 10 instead of " + length);
    }

    int[] fields = new int[11];
    for (int i = 0; i < fields.length; i++) {
      fields[i] = 0;
    }

    try {
      fields[0] = Integer.parseInt(__value.substring(0, 4));
    }
    catch (Exception exc) {
      throw new NumberFormatException("Year cannot be parsed in <" + __value + ">");
    }
    try {
      fields[1] = Integer.parseInt(__value.substring(4, 6));
    }
    catch (Exception exc) {
      throw new NumberFormatException("Month cannot be parsed in <" + __value + ">");
    }
    if ((fields[1] < 1) || (fields[1] > 12)) {
      throw new NumberFormatException("Month should be between 1 and 12 [" + fields[1] + "]");
    }
    try {
      fields[2] = Integer.parseInt(__value.substring(6, 8));
    }
    catch (Exception exc) {
      throw new NumberFormatException("Day cannot be parsed in <" + __value + ">");
    }
    if ((fields[2] < 1) || (fields[2] > 31)) {
      throw new NumberFormatException("Day should be between 1 and 31 [" + fields[2] + "]");
    }
    try {
      fields[3] = Integer.parseInt(__value.substring(8, 10));
    }
    catch (Exception exc) {
      throw new NumberFormatException("Hour cannot be parsed in <" + __value + ">");
    }
    if ((fields[3] < 0) || (fields[3] > 23)) {
      throw new NumberFormatException("Hour should be between 0 and 23 [" + fields[3] + "]");
    }

    // A '+' anywhere wins as the offset sign, and the first '-' is used only when there is no '+'.
    int index_plus = __value.indexOf('+');
    int index_moins = __value.indexOf('-');
    int index_difference = index_plus;

    if (index_difference == -1) {
      index_difference = index_moins;
    }

    int index_Z = __value.indexOf('Z');

    if ((index_Z != -1) && (index_Z != (length - 1))) {
      throw new NumberFormatException("Z marker should be at the end [" + index_Z + "]");
    }

    // The sign must be followed by exactly 2 or 4 characters up to the end, e.g. "2024010112+0130"
    // has length 15, sign at 10, and 10 + 5 = 15 passes.
    if ((index_difference != -1) && (index_difference + 3 != length) && (index_difference + 5 != length)) {
      throw new NumberFormatException("UTC offset should stand on 2 or 4 digits [sign index is <" + index_difference + ">]");
    }

    boolean localTime = true;
    double fractionalValue = 0.0D;

    // A value with neither a trailing Z nor an offset sign is local time, and fields[10] becomes
    // 1.
    if ((__value.charAt(length - 1) == 'Z') || (index_difference != -1)) {
      localTime = false;
    }
    int index_fraction = __value.indexOf('.');
    if (index_fraction == -1) {
      index_fraction = __value.indexOf(',');
    }

    String fracPart = null;
    if (index_fraction != -1) {
      try {
        // The fraction runs from after '.' or ',' up to the offset sign, else up to a trailing Z,
        // else to the end, e.g. "20240101123045.25Z" gives fracPart "25" and 0.25.
        int index = length - 1;
        if (index_difference == -1) {
          if (__value.charAt(length - 1) != 'Z') {
            index = length;
          }
        }
        else {
          index = index_difference;
        }

        fracPart = __value.substring(index_fraction + 1, index);
        fractionalValue = Double.parseDouble("0." + fracPart);
      }
      catch (Exception exc) {
        throw new NumberFormatException("Fraction cannot be parsed in <" + __value + ">");
      }
    }

    // Anything past the hour that is not a zone marker is minutes, or a fraction of the hour when
    // the fraction mark sits right at index 10.
    if ((length > 10) && (__value.charAt(10) != 'Z') && (__value.charAt(10) != '+') && (__value.charAt(10) != '-')) {

      if ((fracPart == null) || ((__value.charAt(10) != '.') && (__value.charAt(10) != ','))) {

        try {
          fields[4] = Integer.parseInt(__value.substring(10, 12));
        }
        catch (Exception exc) {
          throw new NumberFormatException("Minute cannot be parsed in <" + __value + ">");
        }
        if ((fields[4] < 0) || (fields[4] > 59)) {
          throw new NumberFormatException("Minute should be between 0 and 59 [" + fields[4] + "]");
        }

        if ((length > 12) && (__value.charAt(12) != 'Z') && (__value.charAt(12) != '+') && (__value.charAt(12) != '-')) {

          // A fraction right after the minutes is a fraction of a minute, e.g. "202401011230.5"
          // gives 0.5 * 60 = 30 seconds with nothing left over.
          if ((fracPart != null) && ((__value.charAt(12) == '.') || (__value.charAt(12) == ','))) {

            double seconds = fractionalValue * 60.0D;
            fields[5] = (int)seconds;
            fractionalValue = seconds - (double)fields[5];
          }
          else {
            try {
              fields[5] = Integer.parseInt(__value.substring(12, 14));
            }
            catch (Exception exc) {
              throw new NumberFormatException("Second cannot be parsed in <" + __value + ">");
            }
            if ((fields[5] < 0) || (fields[5] > 59)) {
              throw new NumberFormatException("Second should be between 0 and 59 [" + fields[5] + "]");
            }

            // A fraction after whole seconds keeps its parsed value as a fraction of a second.
            if ((length > 15) && (fracPart != null) && ((__value.charAt(14) == '.') || (__value.charAt(14) == ','))) {
              try {
                fractionalValue = Double.parseDouble("0." + fracPart);
              }
              catch (Exception exc) {
                throw new NumberFormatException("Fraction cannot be parsed in <" + __value + ">");
              }
            }
          }
        }
      }
      else {
        // A fraction of the hour is spread over minutes and seconds, e.g. ".25" gives 900 s, which
        // splits into 15 minutes and 0 seconds, leaving 0.0.
        double seconds = fractionalValue * 3600.0D;
        int sIndex = (int)seconds;
        int mIndex = 0;

        if (sIndex >= 60) {
          mIndex = sIndex / 60;
          sIndex -= mIndex * 60;
        }

        fields[4] = mIndex;
        fields[5] = sIndex;
        fractionalValue = seconds - mIndex * 60 - sIndex;
      }

      // Only a fraction that is left over fills fields[6..8]; otherwise they stay 0 and the
      // canonical form writes no fraction.
      if (fractionalValue > 0.0D) {
        try {
          String fraction;
          int milliseconds;
          int nbDigits;
          int fraction_value;

          fraction = Tools.fractionalPartAsString(fractionalValue, 9);
          // Milliseconds are truncated, not rounded, e.g. 0.0625 * 1000 = 62.5 gives 62.
          milliseconds = (int)(fractionalValue * 1000.0D);
          nbDigits = 0;
          // Leading zeros of the fraction text are counted into fields[8] and stripped, so the
          // remaining digits can be parsed as an int for fields[7].
          for (int i=0; i<fraction.length(); i++) {
            if(fraction.startsWith("0")) {
              nbDigits++;
            }
            else {
              break;
            }
            fraction = fraction.substring(1);
          }
          fraction_value = Integer.parseInt(fraction);

          fields[6] = milliseconds;
          fields[7] = fraction_value;
          fields[8] = nbDigits;
        }
        catch (Exception exc) {
          throw new NumberFormatException("Fraction cannot be parsed in <" + __value + ">");
        }
      }
    }

    int difference = 0;

    // The offset is turned into minutes, e.g. "-0530" gives 5 * 60 + 30 = 330, negated to -330
    // because a '-' is present.
    if (index_difference != -1) {
      try {
        int indexBegin = index_difference + 1;
        int hour = 0;
        int minute = 0;

        if (length >= indexBegin) {
          hour = Integer.parseInt(__value.substring(indexBegin, index_difference + 3));
        }
        difference = hour * 60;
        if (length == index_difference + 5) {
          minute = Integer.parseInt(__value.substring(index_difference + 3, index_difference + 5));
        }
        difference += minute;
      }
      catch (Exception exc) {
        throw new NumberFormatException("Difference from UTC cannot be parsed in <" + __value + ">");
      }
      if (index_moins != -1) {
        difference = -difference;
      }
    }

    fields[9] = difference;

    fields[10] = (localTime ? 1 : 0);

    return fields;
  }

  @Override
  protected int __getUniversalTagNumber() {
    return 24;
  }

  @Override
  protected void __setTypeValue(Asn1Type source) {
    if (source == null) {
      resetType();
    }
    else if ((source instanceof Asn1GeneralizedTimeType)) {
      setValue(((Asn1GeneralizedTimeType)source).stringValue());
    }
  }

  @Override
  protected void __write(Asn1TypeBerWriter writer) throws Asn1Exception {
    // With no explicit tag, the universal tag 24 is passed with tag class 1.
    writer.__encodeGeneralizedTimeType(this, __getUniversalTagNumber(), 1);
  }

  @Override
  protected void __write(Asn1TypeBerWriter writer, int tagNumber, int tagClass) throws Asn1Exception {
    writer.__encodeGeneralizedTimeType(this, tagNumber, tagClass);
  }

  @Override
  protected void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception {
    writer.__encodeGeneralizedTimeType(this);
  }

  @Override
  protected void __write(Asn1TypeXerWriter writer) throws Asn1Exception {
    writer.__encodeGeneralizedTimeType(this);
  }

  @Override
  protected String __writeValue(Asn1TypeXerWriter writer) throws Asn1Exception {
    return writer.__encodeGeneralizedTimeValue(this);
  }

  public Asn1GeneralizedTimeType() {
  }

  public Asn1GeneralizedTimeType(Calendar calendar) {
    setValue(calendar);
  }

  public Asn1GeneralizedTimeType(String value) {
    super(value);
  }

  /**
   * Returns the time as a calendar in the default zone: an offset or Z value is built in UTC, the
   * offset is subtracted, e.g. 12:00+0200 becomes 10:00 UTC, and then the zone is switched; a
   * local value is built directly in the default zone.
   */
  public Calendar calendarValue() {
    Calendar calendar = null;

    int[] fields = parseFields();

    calendar = new GregorianCalendar();

    if (fields[10] == 0) {
      calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    calendar.set(fields[0], fields[1] - 1, fields[2], fields[3], fields[4], fields[5]);
    calendar.set(Calendar.MILLISECOND, fields[6]);

    if (fields[10] == 0) {
      if (fields[9] != 0) {
        calendar.add(Calendar.MINUTE, -fields[9]);
      }

      // Reading the time fixes the instant before the zone changes, so switching to the default
      // zone keeps the instant and only changes how its fields are read.
      calendar.getTime();

      calendar.setTimeZone(TimeZone.getDefault());
    }

    calendar.getTime();

    return calendar;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof Asn1GeneralizedTimeType)) {
      return false;
    }

    return hasEqualValue((Asn1GeneralizedTimeType)other);
  }

  @Override
  public String getTypeName() {
    return "GeneralizedTime";
  }

  /**
   * Formats the calendar's instant in UTC to the second and appends a Z, so a calendar in any zone
   * gives the same text for the same instant.
   */
  public void setValue(Calendar value) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    __value = sdf.format(value.getTime());

    // Field 14 is Calendar.MILLISECOND; a value of 0 adds no fraction at all.
    int milliseconds = value.get(14);

    if (milliseconds > 0) {
      // Trailing zeros are dropped while the digit positions are kept, e.g. 500 gives ".5", 50
      // gives ".05", 120 gives ".12", 5 gives ".005" and 123 gives ".123".
      if (milliseconds % 100 == 0) {
        __value += ".";
        milliseconds /= 100;

        __value += String.valueOf(milliseconds);
      }
      else if (milliseconds % 10 == 0) {
        __value += (milliseconds < 100) ? ".0" : ".";
        milliseconds /= 10;

        __value += String.valueOf(milliseconds);
      }
      else {
        String tmp = String.valueOf(milliseconds);

        if (tmp.length() == 1)
          __value += ".00";
        else if (tmp.length() == 2)
          __value += ".0";
        else {
          __value += ".";
        }
        __value += tmp;
      }

    }

    __value += "Z";
  }

  /**
   * With false, the stored text is returned as it is; with true, it is rebuilt as UTC with a fixed
   * width, e.g. local or offset times are shifted, and Z is always appended.
   */
  public String stringValue(boolean isCanonical) throws Asn1Exception {
    if (!isCanonical) {
      return __value;
    }

    int[] fields = parseFields();
    int year = fields[0];
    int month = fields[1];
    int day = fields[2];
    int hour = fields[3];
    int minute = fields[4];
    int second = fields[5];
    int millisecond = fields[6];
    // Only local times and non-zero offsets need the calendar; a Z or +00 value keeps its parsed
    // fields as they are.
    boolean process = (fields[10] == 1) || (fields[9] != 0);

    if (process) {
      boolean shiftYear = false;

      // For years 1 and below the calendar works on year 4 or 5, leap or not as years 0 and 1 are,
      // and only its year change is carried back. E.g. year 1, Jan 1 00:30+0100 ends as year 0. A
      // result below 0 cannot be written.
      if (year <= 1) {
        shiftYear = true;
      }

      Calendar calendar = new GregorianCalendar();

      if (fields[10] == 0) {
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
      }

      if (shiftYear) {
        calendar.set(4 + year, month - 1, day, hour, minute, second);
      }
      else {
        calendar.set(year, month - 1, day, hour, minute, second);
      }

      calendar.set(Calendar.MILLISECOND, millisecond);

      // A local time is fixed as an instant in the default zone, so daylight saving is counted,
      // and then read in UTC.
      if (fields[10] == 1) {
        calendar.getTime();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
      }
      else {
        // Subtracting the offset in minutes moves an offset time to UTC, and the calendar carries
        // any change of day, month or year.
        calendar.add(Calendar.MINUTE, -fields[9]);
      }

      int utcYear = calendar.get(Calendar.YEAR);

      if (shiftYear) {
        year = utcYear - 4;

        if (year < 0) {
          throw new Asn1Exception(52, "canonicalization is not possible in <" + __value + "> in type <" + Asn1GeneralizedTimeType.class.getName() + ">");
        }
      }
      else {
        year = utcYear;
      }

      month = calendar.get(Calendar.MONTH) + 1;
      day = calendar.get(Calendar.DATE);
      hour = calendar.get(Calendar.HOUR_OF_DAY);
      minute = calendar.get(Calendar.MINUTE);
      second = calendar.get(Calendar.SECOND);
    }

    StringBuilder canonicalized = new StringBuilder();

    // The year is zero-padded to four digits, e.g. 5 becomes "0005".
    if (year < 10) {
      canonicalized.append("0");
    }

    if (year < 100) {
      canonicalized.append("0");
    }

    if (year < 1000) {
      canonicalized.append("0");
    }

    canonicalized.append(year);

    if (month < 10) {
      canonicalized.append("0");
    }

    canonicalized.append(month);

    if (day < 10) {
      canonicalized.append("0");
    }

    canonicalized.append(day);

    if (hour < 10) {
      canonicalized.append("0");
    }

    canonicalized.append(hour);

    if (minute < 10) {
      canonicalized.append("0");
    }

    canonicalized.append(minute);

    if (second < 10) {
      canonicalized.append("0");
    }

    canonicalized.append(second);

    // The fraction is written from the full parsed digits in fields[7] with fields[8] leading
    // zeros, not from the truncated milliseconds; e.g. fields[7] = 25 and fields[8] = 1 give
    // ".025".
    millisecond = fields[7];

    if (millisecond > 0) {
      canonicalized.append(".");

      for (int j = 0; j < fields[8]; j++) {
        canonicalized.append("0");
      }

      // This loop ends because millisecond is above 0 here, and it strips trailing zeros so that
      // no fraction ends in 0.
      while (millisecond % 10 == 0) {
        millisecond /= 10;
      }

      canonicalized.append(millisecond);
    }

    canonicalized.append("Z");

    return canonicalized.toString();
  }

  /**
   * Like calendarValue, but the result stays in UTC: a local value is first fixed as an instant in
   * the default zone and then switched to UTC.
   */
  public Calendar utcCalendarValue() {
    Calendar calendar = null;

    int[] fields = parseFields();

    calendar = new GregorianCalendar();

    if (fields[10] == 0) {
      calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    calendar.set(fields[0], fields[1] - 1, fields[2], fields[3], fields[4], fields[5]);
    calendar.set(Calendar.MILLISECOND, fields[6]);

    if (fields[10] == 0) {
      if (fields[9] != 0) {
        calendar.add(Calendar.MINUTE, -fields[9]);
      }
    }
    else {
      calendar.getTime();
      calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    calendar.getTime();

    return calendar;
  }

  @Override
  public void validate() throws Asn1ValidationException {
    try {
      parseFields();
    }
    catch (Exception exc) {
      throw new Asn1ValidationException(52, "<" + __value + "> in type <" + Asn1GeneralizedTimeType.class.getName() + "> [" + exc.getMessage() + "]");
    }
  }
}

package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time day: INTEGER (1..31) of the month, (1..366) of the year or (1..7) of the week, for
 * component ids 102, 103 and 104. GeneralizedTimeType also uses this class, with explicit bounds,
 * for the minutes of a duration.
 * @internal
 */
public class DayAdapter extends TimeValueType {

/**
 * Whether this is the minutes component of a duration rather than a day.
 * @internal
 */
    private final boolean durationMinutes;

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param maxDay The last day: 31, 366 or 7.
*/
    public DayAdapter(Asn1TimeType timeType, long maxDay) {
        super(timeType, 1, maxDay, false);
        durationMinutes = false;
    }

/** Constructor for the minutes of a duration.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public DayAdapter(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(timeType, lowerBound, upperBound, isExtensible);
        durationMinutes = true;
    }

/**
 * Sets the value from the day, or the minutes of the duration.
 * @internal
 */
    protected void beforeWrite() {
        setValue(durationMinutes ? timeType.getMinute() : timeType.getDay());
    }

/**
 * Copies the read value into the day, or the minutes of the duration.
 * @internal
 */
    protected void afterRead() {
        if (durationMinutes) {
            timeType.setMinute(intValue());
        } else {
            timeType.setDay(intValue());
        }
    }
}

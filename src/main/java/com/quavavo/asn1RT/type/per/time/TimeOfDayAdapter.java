package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time seconds of a duration, INTEGER (0..63, ...) in GeneralizedTimeType.
 * @see GeneralizedTimeType
 * @internal
 */
public class TimeOfDayAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public TimeOfDayAdapter(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(timeType, lowerBound, upperBound, isExtensible);
    }

/**
 * Sets the value from the seconds of the duration.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getSecond());
    }

/**
 * Copies the read value into the seconds of the duration.
 * @internal
 */
    protected void afterRead() {
        timeType.setSecond(intValue());
    }
}

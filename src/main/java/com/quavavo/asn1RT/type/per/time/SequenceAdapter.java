package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time hours of a duration, INTEGER (0..31, ...) in GeneralizedTimeType.
 * @see GeneralizedTimeType
 * @internal
 */
public class SequenceAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public SequenceAdapter(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(timeType, lowerBound, upperBound, isExtensible);
    }

/**
 * Sets the value from the hours of the duration.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getHour());
    }

/**
 * Copies the read value into the hours of the duration.
 * @internal
 */
    protected void afterRead() {
        timeType.setHour(intValue());
    }
}

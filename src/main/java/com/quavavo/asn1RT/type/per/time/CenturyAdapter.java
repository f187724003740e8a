package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time century: INTEGER (0..99) for component id 1 and an unconstrained INTEGER
 * (ANY-CENTURY-ENCODING) for component id 2.
 * @internal
 */
public class CenturyAdapter extends TimeValueType {

/** Constructor for a century of any size.
* @param timeType The ASN.1 TIME type
*/
    public CenturyAdapter(Asn1TimeType timeType) {
        super(timeType);
    }

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public CenturyAdapter(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(timeType, lowerBound, upperBound, isExtensible);
    }

/**
 * Sets the value from the century of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getCentury());
    }

/**
 * Copies the read value into the century of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setCentury(intValue());
    }
}

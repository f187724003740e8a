package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time year of any size (ANY-YEAR-ENCODING), an unconstrained INTEGER, component id 4.
 * @internal
 */
public class UnboundedYearAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public UnboundedYearAdapter(Asn1TimeType timeType) {
        super(timeType);
    }

/**
 * Sets the value from the year of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getYear());
    }

/**
 * Copies the read value into the year of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setYear(intValue());
    }
}

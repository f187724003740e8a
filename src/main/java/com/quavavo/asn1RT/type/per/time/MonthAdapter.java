package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time month, INTEGER (1..12), component id 101.
 * @internal
 */
public class MonthAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public MonthAdapter(Asn1TimeType timeType) {
        super(timeType, 1, 12, false);
    }

/**
 * Sets the value from the month of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getMonth());
    }

/**
 * Copies the read value into the month of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setMonth(intValue());
    }
}

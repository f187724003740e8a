package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time week, INTEGER (1..53), component id 105.
 * @internal
 */
public class WeekAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public WeekAdapter(Asn1TimeType timeType) {
        super(timeType, 1, 53, false);
    }

/**
 * Sets the value from the week of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getWeek());
    }

/**
 * Copies the read value into the week of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setWeek(intValue());
    }
}

package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time local hours, INTEGER (0..24), component id 106.
 * @internal
 */
public class HourAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public HourAdapter(Asn1TimeType timeType) {
        super(timeType, 0, 24, false);
    }

/**
 * Sets the value from the hour of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getHour());
    }

/**
 * Copies the read value into the hour of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setHour(intValue());
    }
}

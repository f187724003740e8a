package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time minutes, INTEGER (0..59), component id 108.
 * @internal
 */
public class MinuteAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public MinuteAdapter(Asn1TimeType timeType) {
        super(timeType, 0, 59, false);
    }

/**
 * Sets the value from the minute of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getMinute());
    }

/**
 * Copies the read value into the minute of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setMinute(intValue());
    }
}

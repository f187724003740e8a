package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time seconds, INTEGER (0..60), component id 109. 60 is a leap second.
 * @internal
 */
public class SecondAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public SecondAdapter(Asn1TimeType timeType) {
        super(timeType, 0, 60, false);
    }

/**
 * Sets the value from the second of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getSecond());
    }

/**
 * Copies the read value into the second of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setSecond(intValue());
    }
}

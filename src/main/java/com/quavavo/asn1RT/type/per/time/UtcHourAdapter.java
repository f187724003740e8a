package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time UTC hours, INTEGER (0..24), component id 107.
 * @internal
 */
public class UtcHourAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public UtcHourAdapter(Asn1TimeType timeType) {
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
        // This component is only used for UTC times.
        timeType.setTimeUTC(true);
    }
}

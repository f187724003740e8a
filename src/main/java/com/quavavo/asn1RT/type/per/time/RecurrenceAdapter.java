package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time number of recurrences of an interval, an unconstrained INTEGER, component id 116.
 * @internal
 */
public class RecurrenceAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public RecurrenceAdapter(Asn1TimeType timeType) {
        super(timeType);
    }

/**
 * Sets the value from the recurrence of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(timeType.getRecurrence());
    }

/**
 * Copies the read value into the recurrence of the time value.
 * @internal
 */
    protected void afterRead() {
        timeType.setRecurrence(intValue());
    }
}

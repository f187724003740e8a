package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time number of fraction digits, INTEGER (1..MAX), component id 117. It comes before the
 * fraction it counts.
 * @internal
 */
public class FractionDigitsAdapter extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public FractionDigitsAdapter(Asn1TimeType timeType) {
        super(timeType, 1);
    }

/**
 * Sets the value from the fraction digit count of the time value.
 * @internal
 */
    protected void beforeWrite() {
        setValue(FractionType.getFractionDigits(timeType));
    }

/**
 * Stores the read digit count in the time value, where the fraction read next finds it.
 * @internal
 */
    protected void afterRead() {
        // The fraction itself is not read yet, so its current value is kept.
        timeType.setFraction(timeType.getFraction(), intValue());
    }
}

package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.util.Tools;

/**
 * A PER time-specific fraction type.
 * @internal
 */
public class FractionType extends TimeValueType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public FractionType(Asn1TimeType timeType) {
        // Fraction values run from 0 to 999, and the type is extensible beyond that.
        super(timeType, 0, 999, true);
    }

/** Gets the fraction number of digits.
* @see com.quavavo.asn1RT.type.Asn1TimeType#getPropertySetting(int)
* @see com.quavavo.asn1RT.type.Asn1TimeType#getFractionNumberDigits()
* @see com.quavavo.asn1RT.type.Asn1TimeType#getFraction()
* @see com.quavavo.asn1RT.util.Tools
* @param timeType The type extracting the fraction data from.
* @return The fraction number of digits.
* @internal
*/
    public static int getFractionDigits(Asn1TimeType timeType) {
        // Digit count precedence is property setting 10, then the stored digit count, then the
        // length derived from the fraction value.
        int digits = timeType.getPropertySetting(10);
        if (digits == -1) {
            digits = timeType.getFractionNumberDigits();
        }
        if (digits == -1) {
            digits = Tools.fractionalPartLength(timeType.getFraction());
        }
        return digits;
    }

/**
 * Sets the value from the fractional part of the time value.
 * @internal
 */
    protected void beforeWrite() {
        final int digits = getFractionDigits(timeType);
        setValue(Tools.fractionalPartAsLong(timeType.getFraction(), digits));
    }

/**
 * Copies the read value into the fraction of the time value.
 * @internal
 */
    protected void afterRead() {
        // Unlike getFractionDigits, there is no fallback to the fraction value, which is not yet
        // known when reading.
        int digits = timeType.getPropertySetting(10);
        if (digits == -1) {
            digits = timeType.getFractionNumberDigits();
        }
        if (digits != -1) {
            timeType.setFraction(Tools.fractionalPartLongToDouble(longValue(), digits));
        } else {
            // Not caught by __read, so this escapes as IllegalStateException rather than
            // Asn1Exception.
            throw new IllegalStateException("PER Time Type decoding : fraction number digits not set");
        }
    }
}

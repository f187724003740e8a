package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.Tools;

/**
 * A PER time fraction sequence: number of digits and fractional value.
 * @internal
 */
class FractionSequenceType extends TimeSequenceType {
/**
 * Constructor.
 * @param type The ASN.1 TIME type
 * @internal
 */
    public FractionSequenceType(Asn1TimeType type) {
        // Two mandatory components, digit count and value. With zero optional ones, optDefBits
        // stays null.
        super(type, 2, 0);
    }
/**
 * Creates the component at the given index.
 * @param i The index component.
 * @return An ASN.1 time type instance.
 * @internal
 */
    protected Asn1Type createComponent(int i) {
        Asn1Type type = null;
        switch (i) {
            case 0: {
                // Digit count from 1 to 3, extensible.
                type = new BoundedIntegerType(1, 3, true);
            }
            break;
            case 1: {
                // Fractional value from 1 to 999, extensible.
                type = new BoundedIntegerType(1, 999, true);
            }
            break;
        }
        return type;
    }
/**
 * No optional components.
 * @internal
 */
    protected void setOptionalComponents() {
        // nothing
    }
/**
 * Writes the number of digits and the fractional value.
 * @internal
 */
    protected void beforeWrite() {
        // A fraction set without a digit count takes the length of the fraction value.
        int digits = timeType.getFractionNumberDigits();
        if (digits == -1) {
            digits = Tools.fractionalPartLength(timeType.getFraction());
        }
        ((Asn1IntegerType) newAsn1Type(0)).setValue(digits);
        ((Asn1IntegerType) newAsn1Type(1)).setValue(Tools.fractionalPartAsLong(timeType.getFraction(), digits));
    }
/**
 * Copies the read fraction into the time value.
 * @internal
 */
    protected void afterRead() {
        // Both components are mandatory, so both are present after a successful read.
        final Asn1IntegerType fractionLength = (Asn1IntegerType) getAsn1Type(0);
        final Asn1IntegerType fractionVal = (Asn1IntegerType) getAsn1Type(1);
        // The digit count is stored with the fraction so a later encode keeps the same width.
        timeType.setFraction(Tools.fractionalPartLongToDouble(fractionVal.longValue(), fractionLength.intValue()),
                fractionLength.intValue());
    }
}

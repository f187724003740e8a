package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.Tools;

/**
 * A PER time-specific UtcOffset type.
 * @internal
 */
public class UtcOffsetType extends TimeSequenceType {

/**
 * Attribute time offset sign value.
 * @internal
 */
    private static int positiveSign = 0;

/**
 * Attribute time offset sign value.
 * @internal
 */
    private static int negativeSign = 1;

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public UtcOffsetType(Asn1TimeType timeType) {
        // Three components, and only the minutes component is optional.
        super(timeType, 3, 1);
    }

/**
 * Creates the component at the given index: sign, hours, minutes.
 * @param i The index of the components.
 * @return The ASN.1 component type at the given index.
 * @internal
 */
    protected Asn1Type createComponent(int i) {
        Asn1Type type = null;

        switch (i) {
            case 0: {
                // Sign is 0 for positive or zero offsets and 1 for negative ones.
                type = new BoundedIntegerType(positiveSign, negativeSign, false);
            }
            break;
            case 1: {
                // Hours from 0 to 15, not extensible.
                type = new BoundedIntegerType(0, 15, false);
            }
            break;
            case 2: {
                // Minutes start at 1 because zero minutes are omitted.
                type = new BoundedIntegerType(1, 59, false);
            }
            break;
        }
        
        return type;
    }

/**
 * The minutes component is optional.
 * @internal
 */
    protected void setOptionalComponents() {
        __setComponentIsOptional(2);
    }

/**
 * Splits the UTC offset into sign, hours and minutes.
 * @internal
 */
    protected void beforeWrite() {
        final Asn1IntegerType sign = (Asn1IntegerType) newAsn1Type(0);
        final Asn1IntegerType hour = (Asn1IntegerType) newAsn1Type(1);
        // The offset is in minutes. Example: -330 gives sign 1, hours 5, minutes 30. +120 gives
        // sign 0, hours 2 and no minutes component.
        final int offsetInMinutes = timeType.getDifferenceFromUTC();
        final int hours = Tools.abs(offsetInMinutes) / 60;
        final int minutes = Tools.abs(offsetInMinutes) % 60;
        sign.setValue((offsetInMinutes >= 0) ? positiveSign : negativeSign);
        hour.setValue(hours);
        if (minutes > 0) {
            ((Asn1IntegerType) newAsn1Type(2)).setValue(minutes);
        }
    }

/**
 * Rebuilds the UTC offset in minutes from the read components.
 * @internal
 */
    protected void afterRead() {
        final int sign = ((Asn1IntegerType) getAsn1Type(0)).intValue();
        // Absent minutes count as 0.
        final int minutes = (((Asn1IntegerType) getAsn1Type(1)).intValue() * 60) + (__isComponentDefined(2) ? ((Asn1IntegerType) getAsn1Type(2)).intValue() : 0);
        if (sign == positiveSign) {
            timeType.setDifferenceFromUTC(minutes);
        } else {
            timeType.setDifferenceFromUTC(-minutes);
        }
    }
}

package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 * A PER time year choice type.
 * @internal
 */
public class YearChoiceType extends TimeChoiceType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public YearChoiceType(Asn1TimeType timeType) {
        // Four alternatives: three bounded year ranges and an unbounded fallback.
        super(timeType, 4);
    }

/**
 * Creates the alternative at the given index, one per year range.
 * @param i The index of the component.
 * @return The ASN.1 component type at the given index.
 * @internal
 */
    protected Asn1Type createComponent(int i) {
        Asn1Type type = null;
        switch (i) {
            case 0: {
                type = new BoundedIntegerType(2005, 2020, false);
            }
            break;
            case 1: {
                type = new BoundedIntegerType(2021, 2276, false);
            }
            break;
            case 2: {
                type = new BoundedIntegerType(1749, 2004, false);
            }
            break;
            case 3: {
                type = new Asn1IntegerType();
            }
            break;
        }
        return type;
    }

/**
 * Selects the alternative whose range holds the year and sets its value.
 * @internal
 */
    protected void beforeWrite() {
        final int year = timeType.getYear();
        int index;
        // The ranges are disjoint, so the check order does not change the result. Example: 2010
        // selects 0, 2100 selects 1, 1900 selects 2, and 1700 or 2300 select 3.
        if (2005 <= year && year <= 2020) {
            index = 0;
        } else if (2021 <= year && year <= 2276) {
            index = 1;
        } else if (1749 <= year && year <= 2004) {
            index = 2;
        } else {
            index = 3;
        }
        ((Asn1IntegerType) newAsn1Type(index)).setValue(year);
    }

/**
 * Copies the read year into the time value.
 * @internal
 */
    protected void afterRead() {
        // Every alternative is an integer, so the chosen one reads back directly as the year.
        final Asn1IntegerType chosenType = (Asn1IntegerType) typeValue();
        timeType.setYear(chosenType.intValue());
    }
}

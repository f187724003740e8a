package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

/**
 * The PER time difference from UTC (sign, hours, minutes), component id 110.
 * GeneralizedTimeType also uses this class, with explicit bounds, for the weeks of a duration: that
 * is a bounded INTEGER, read and written by a separate value type.
 * @see UtcOffsetType
 * @internal
 */
public class UtcOffsetAdapter extends UtcOffsetType {

/**
 * The weeks of a duration, when this object was made with explicit bounds; null otherwise.
 * @internal
 */
    private final TimeValueType durationWeeks;

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public UtcOffsetAdapter(Asn1TimeType timeType) {
        super(timeType);
        durationWeeks = null;
    }

/** Constructor for the weeks of a duration.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public UtcOffsetAdapter(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(timeType);
        durationWeeks = new TimeValueType(timeType, lowerBound, upperBound, isExtensible) {
            protected void beforeWrite() {
                setValue(this.timeType.getWeek());
            }

            protected void afterRead() {
                this.timeType.setWeek(intValue());
            }
        };
    }

/**
 * Reads this typed object from the given PER reader.
 * @param perInputStream The reader to use.
 * @throws Asn1Exception If the read operation fails.
 * @internal
 */
    protected void __read(Asn1TypePerReader perInputStream) throws Asn1Exception {
        if (durationWeeks != null) {
            durationWeeks.__read(perInputStream);
        } else {
            super.__read(perInputStream);
        }
    }

/**
 * Writes this typed object to the given PER writer.
 * @param perOutputStream The writer to use.
 * @throws Asn1Exception If the write operation fails.
 * @internal
 */
    protected void __write(Asn1TypePerWriter perOutputStream) throws Asn1Exception {
        if (durationWeeks != null) {
            durationWeeks.__write(perOutputStream);
        } else {
            super.__write(perOutputStream);
        }
    }
}

package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

/**
 * The PER time fraction, INTEGER (0..999, ...), component id 115.
 * GeneralizedTimeType also uses this class, with explicit bounds, for the years of a duration: that
 * is a bounded INTEGER, read and written by a separate value type.
 * @see FractionType
 * @internal
 */
public class FractionAdapter extends FractionType {

/**
 * The years of a duration, when this object was made with explicit bounds; null otherwise.
 * @internal
 */
    private final TimeValueType durationYears;

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public FractionAdapter(Asn1TimeType timeType) {
        super(timeType);
        durationYears = null;
    }

/** Constructor for the years of a duration.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public FractionAdapter(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(timeType);
        durationYears = new TimeValueType(timeType, lowerBound, upperBound, isExtensible) {
            protected void beforeWrite() {
                setValue(this.timeType.getYear());
            }

            protected void afterRead() {
                this.timeType.setYear(intValue());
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
        if (durationYears != null) {
            durationYears.__read(perInputStream);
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
        if (durationYears != null) {
            durationYears.__write(perOutputStream);
        } else {
            super.__write(perOutputStream);
        }
    }
}

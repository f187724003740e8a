package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

/**
 * A PER time-specific INTEGER type.
 * @internal
 */
abstract public class TimeValueType extends BoundedIntegerType {

/**
 * The time value read from or written to the PER stream.
 * @internal
 */
    protected Asn1TimeType timeType = null;

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public TimeValueType(Asn1TimeType timeType) {
        super();
        // Assigned after super(), so the superclass constructor never sees timeType.
        this.timeType = timeType;
    }

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower value bound of the type.
*/
    public TimeValueType(Asn1TimeType timeType, long lowerBound) {
        super(lowerBound);
        this.timeType = timeType;
    }

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param lowerBound The lower bound of the type.
* @param upperBound The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public TimeValueType(Asn1TimeType timeType, long lowerBound, long upperBound, boolean isExtensible) {
        super(lowerBound, upperBound, isExtensible);
        this.timeType = timeType;
    }


/**
 * Reads this typed object from the given PER reader.
 * @param perInputStream The reader to use.
 * @throws Asn1Exception If the read operation fails.
 * @internal
 */
    protected void __read(Asn1TypePerReader perInputStream) throws Asn1Exception {
        // The integer value is decoded first. afterRead then transfers it into timeType.
        super.__read(perInputStream);
        try {
            afterRead();
        } catch (ClassCastException e) {
            // Hook cast failures become Asn1Exception code 64. Other runtime exceptions, such as
            // IllegalStateException, propagate unchanged.
            throw new Asn1Exception(64, e.getMessage() + " for type <" + timeType.getClass().getName() + ">");
        }
    }

/**
 * Writes this typed object to the given PER writer.
 * @param perOutputStream The writer to use.
 * @throws Asn1Exception If the write operation fails.
 * @internal
 */
    protected void __write(Asn1TypePerWriter perOutputStream) throws Asn1Exception {
        // beforeWrite sets the integer value, so it must precede encoding.
        beforeWrite();
        super.__write(perOutputStream);
    }

/**
 * Called before writing; sets the integer value from the time value.
 * @internal
 */
    abstract protected void beforeWrite();

/**
 * Called after reading; copies the integer value into the time value.
 * @internal
 */
    abstract protected void afterRead();
}

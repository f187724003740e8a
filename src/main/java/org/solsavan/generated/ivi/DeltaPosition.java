/*
 * Pairs a latitude delta and a longitude delta as a two-component ASN.1 sequence with both parts
 * required. __instantiateTypeByIndex creates each component lazily and reuses it afterwards. The
 * typed getters mark their component defined before returning it. The Value getters read the
 * number through those getters, so even a plain read creates and defines the component.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.DeltaLatitude;
import org.solsavan.generated.its_container.DeltaLongitude;

/**
 * DeltaPosition ::= SEQUENCE {
 * deltaLatitude  DeltaLatitude,
 * deltaLongitude  DeltaLongitude
 * }
 */
public class DeltaPosition extends Asn1SequenceType {

    public DeltaPosition() {
        super();
    }

    protected void __initialize() {
        // Two components with no optional marks, matching __getNbRootComponents and switch cases 0
        // and 1.
        __initializeComponents(2);
    }

    /**
     * Returns the instance already held at the index, or creates, registers and returns a new one.
     * Indices other than 0 and 1 give null.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
        Asn1Type componentInstance;

        switch (componentIndex) {

            case 0: {
                componentInstance = getAsn1Type(0);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _deltaLatitude();
                __setComponentTypeInstance(0, componentInstance);
                return componentInstance;
            }

            case 1: {
                componentInstance = getAsn1Type(1);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _deltaLongitude();
                __setComponentTypeInstance(1, componentInstance);
                return componentInstance;
            }

            default:
                return null;
        }
    }

    /**
     * Accepts only DeltaPosition or its subclasses, then defers to the parent sequence comparison.
     */
    public boolean equals(Object other) {
        if (!(other instanceof org.solsavan.generated.ivi.DeltaPosition)) {
            return false;
        } else
            return super.equals(other);
    }

    public static class _deltaLatitude extends DeltaLatitude {

        /**
         * Returns the name "deltaLatitude"
         */
        public String getTypeName() {
            return "deltaLatitude";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _deltaLongitude extends DeltaLongitude {

        /**
         * Returns the name "deltaLongitude"
         */
        public String getTypeName() {
            return "deltaLongitude";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }

    /**
     * Returns the name "DeltaPosition"
     */
    public String getTypeName() {
        return "DeltaPosition";
    }

    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    /**
     * Sets the defined flag on index 0 before returning the single shared instance.
     */
    public _deltaLatitude getDeltaLatitude() {
        __setComponentIsDefined(0);
        return (_deltaLatitude) __instantiateTypeByIndex(0);
    }

    public _deltaLongitude getDeltaLongitude() {
        __setComponentIsDefined(1);
        return (_deltaLongitude) __instantiateTypeByIndex(1);
    }

    /**
     * Returns the value of element "deltaLatitude"
     */
    public long getDeltaLatitudeValue() {
        // Goes through getDeltaLatitude, so if the component is absent it is created and marked
        // defined before its long value is read.
        return getDeltaLatitude().longValue();
    }

    /**
     * Returns the value of element "deltaLongitude"
     */
    public long getDeltaLongitudeValue() {
        // Goes through getDeltaLongitude, with the same create-and-define side effect as
        // getDeltaLatitudeValue.
        return getDeltaLongitude().longValue();
    }

}

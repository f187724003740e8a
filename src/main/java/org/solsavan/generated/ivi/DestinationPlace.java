/*
 * Models a five-component ASN.1 sequence that DDD_IO's place list uses as its element base.
 * Component 0, a DDD_DEP value, is required, and components 1 to 4 are optional. The optional
 * parts are an ISO14823Code, an octet string, an identifier bounded to 1..999 and a UTF-8 text. As
 * in the other sequences here, __instantiateTypeByIndex reuses the instance registered at an index
 * or creates and registers the matching nested class. No typed getters are declared in this class.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1OctetStringType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1UTF8StringType;
import com.quavavo.asn1RT.util.BitString;

public class DestinationPlace extends Asn1SequenceType {

    public DestinationPlace() {
        super();
    }

    /**
     * Four bits for the four optional components at indices 1 to 4.
     */
    private BitString rootOptDefBits = new BitString(4);

    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    protected void __initialize() {
        // The count of five is kept equal to __getNbRootComponents and to switch cases 0 to 4.
        // Only index 0 stays required.
        __initializeComponents(5);

        // Initialize OPTIONAL components

        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);

    }

    /**
     * Uses the same lazy create-or-reuse pattern as the other sequences, so each index yields one
     * object for the life of this instance.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
        Asn1Type componentInstance;

        switch (componentIndex) {

            case 0: {
                componentInstance = getAsn1Type(0);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _depType();
                __setComponentTypeInstance(0, componentInstance);
                return componentInstance;
            }

            case 1: {
                componentInstance = getAsn1Type(1);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _depRSCode();
                __setComponentTypeInstance(1, componentInstance);
                return componentInstance;
            }

            case 2: {
                componentInstance = getAsn1Type(2);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _depBlob();
                __setComponentTypeInstance(2, componentInstance);
                return componentInstance;
            }

            case 3: {
                componentInstance = getAsn1Type(3);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _plnId();
                __setComponentTypeInstance(3, componentInstance);
                return componentInstance;
            }

            case 4: {
                componentInstance = getAsn1Type(4);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _plnText();
                __setComponentTypeInstance(4, componentInstance);
                return componentInstance;
            }

            default:
                // Any index outside 0 to 4 yields null instead of throwing.
                return null;
        }
    }

    /**
     * DDD_IO._dp._element_ subclasses this class, so it passes the instanceof test here before the
     * parent comparison runs.
     */
    public boolean equals(Object other) {
        if (!(other instanceof org.solsavan.generated.ivi.DestinationPlace)) {
            return false;
        } else
            return super.equals(other);
    }

    public static class _depType extends DDD_DEP {

        /**
         * Returns the name "depType"
         */
        public String getTypeName() {
            return "depType";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _depRSCode extends ISO14823Code {

        /**
         * Returns the name "depRSCode"
         */
        public String getTypeName() {
            return "depRSCode";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Octet string with no size limit declared in this class.
     */
    public static class _depBlob extends Asn1OctetStringType {

        /**
         * Returns the name "depBlob"
         */
        public String getTypeName() {
            return "depBlob";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Integer limited to 1..999, with __isPerConstraintExtensible returning false. Example: 999
     * passes, while 0 and 1000 fail __isInRootValueSet.
     */
    public static class _plnId extends Asn1IntegerType {

        public long getLowerBound() {
            return 1L;
        }

        public boolean isLowerBoundDefined() {
            return true;
        }

        public long getUpperBound() {
            return 999L;
        }

        public boolean isUpperBoundDefined() {
            return true;
        }

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        protected boolean __isInRootValueSet() {
            long value = longValue();
            return (1L <= value && value <= 999L);
        }

        /**
         * Returns the name "plnId"
         */
        public String getTypeName() {
            return "plnId";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * UTF-8 string with no constraint declared in this class.
     */
    public static class _plnText extends Asn1UTF8StringType {

        /**
         * Returns the name "plnText"
         */
        public String getTypeName() {
            return "plnText";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Matches the five components set up in __initialize.
     */
    @Override
    protected int __getNbRootComponents() {
        return 5;
    }

    /**
     * Returns the name "DestinationPlace"
     */
    public String getTypeName() {
        return "DestinationPlace";
    }

    public String getReferenceTypeName() {
        return super.getTypeName();
    }

}

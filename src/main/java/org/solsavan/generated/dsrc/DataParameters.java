/*
 * Describes an extensible ASN.1 SEQUENCE of four optional IA5String components, each limited to
 * 1..255 characters, built on the runtime's Asn1SequenceType. The runtime calls __initialize to
 * declare the component count and which components are optional. It then calls
 * __instantiateTypeByIndex, which creates a component the first time its index is requested and
 * returns the cached instance afterwards. Each component is its own nested class, so it carries
 * its own field name and size bounds.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IA5StringType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class DataParameters extends Asn1SequenceType {

    /**
     * Its size equals the number of components that __initialize marks optional (four), and the
     * runtime receives it through __getRootOptDefDescriptor.
     */
    private BitString rootOptDefBits = new BitString(4);

    public boolean isExtensible() {
        return true;
    }

    protected int __getNbRootComponents() {
        return 4;
    }

    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    /**
     * Index order here must match the cases in __instantiateTypeByIndex, from processMethod at
     * index 0 to geoidUsed at index 3. All four are optional, so an empty sequence has no
     * component defined.
     */
    protected void __initialize() {
        __initializeComponents(4);
        __setComponentIsOptional(0);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
    }

    /**
     * Creates components lazily. For ix 2, the first call finds no instance, builds a
     * _lastCheckedDate and stores it in slot 2, so a second call returns that same object. Any
     * index outside 0..3 yields null.
     */
    protected Asn1Type __instantiateTypeByIndex(int ix) {
        Asn1Type typeValue ;

        switch (ix) {
            case 0: 
                typeValue = getAsn1Type(0);
                if (typeValue == null) {
                    typeValue = new _processMethod();
                    __setComponentTypeInstance(0, typeValue);
                }                
                break;
            case 1: 
                typeValue = getAsn1Type(1);
                if (typeValue == null) {
                    typeValue = new _processAgency();
                    __setComponentTypeInstance(1, typeValue);
                }                
                break;
            case 2: 
                typeValue = getAsn1Type(2);
                if (typeValue == null) {
                    typeValue = new _lastCheckedDate();
                    __setComponentTypeInstance(2, typeValue);
                }                
                break;
            case 3: 
                typeValue = getAsn1Type(3);
                if (typeValue == null) {
                    typeValue = new _geoidUsed();
                    __setComponentTypeInstance(3, typeValue);
                }                
                break;
            default:
                typeValue = null;
                break;
        }
        return typeValue;
    }

    /**
     * A null or non-DataParameters argument returns false before the runtime compares contents;
     * subclasses pass the check.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof DataParameters)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * Returns the name from the runtime base type, while getTypeName gives the schema name.
     */
    public String getReferenceTypeName() { 
        return super.getTypeName();
    }

    public String getTypeName() { 
        return "DataParameters";
    }

    /**
     * The four nested string types differ only in the name getTypeName returns. Each accepts 1 to
     * 255 characters, so an empty string or one of 256 characters lies outside the declared size,
     * and returning false from __isPerConstraintExtensible marks that range as not extensible.
     */
    public static class _geoidUsed extends Asn1IA5StringType {

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        public long getLowerSize() {
            return 1;
        }

        public long getUpperSize() {
            return 255;
        }

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "geoidUsed";
        }

    }

    public static class _lastCheckedDate extends Asn1IA5StringType {

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        public long getLowerSize() {
            return 1;
        }

        public long getUpperSize() {
            return 255;
        }

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "lastCheckedDate";
        }

    }

    public static class _processAgency extends Asn1IA5StringType {

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        public long getLowerSize() {
            return 1;
        }

        public long getUpperSize() {
            return 255;
        }

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "processAgency";
        }

    }

    public static class _processMethod extends Asn1IA5StringType {

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        public long getLowerSize() {
            return 1;
        }

        public long getUpperSize() {
            return 255;
        }

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "processMethod";
        }

    }

}

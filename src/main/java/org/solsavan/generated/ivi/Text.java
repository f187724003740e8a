/*
 * Models an ASN.1 sequence of three components: a layout number limited to 1 through 4, a language
 * bit string of fixed size 10, and a UTF-8 text, of which only the first is marked optional.
 * Components are created lazily, since __instantiateTypeByIndex returns the instance stored for an
 * index and builds and registers one only when none is stored yet. The public getters call
 * __setComponentIsDefined for their index before going through that method, and isTrainDefined and
 * getTrain read their values through those getters.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1BitStringType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1UTF8StringType;
import com.quavavo.asn1RT.util.BitString;

/**
 * Text sequence
 */
public class Text extends Asn1SequenceType {

    /**
     * Holds one bit, the same count as the components __initialize marks optional (index 0 only).
     */
    private BitString rootOptDefBits = new BitString(1);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    @Override
    protected void __initialize() {
        // Three slots, in the order __instantiateTypeByIndex uses: 0 layoutComponentId, 1
        // language, 2 textContent; __getNbRootComponents returns the same 3.
        __initializeComponents(3);
        __setComponentIsOptional(0);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int index) {
        Asn1Type type = null;
        switch (index) {
            case 0:
                // Reuses the instance already stored at this index, so repeated calls hand back
                // the same object and a new one is built and registered only on the first request.
                type = getAsn1Type(0);
                if (type == null) {
                    type = new _layoutComponentId();
                    __setComponentTypeInstance(0, type);
                }
                break;
            case 1:
                type = getAsn1Type(1);
                if (type == null) {
                    type = new _language();
                    __setComponentTypeInstance(1, type);
                }
                break;
            case 2:
                type = getAsn1Type(2);
                if (type == null) {
                    type = new _textContent();
                    __setComponentTypeInstance(2, type);
                }
                break;
        }
        // An index other than 0, 1 or 2 matches no case and yields null.
        return type;
    }

    /**
     * @return the bytes of the language component.
     */
    public byte[] isTrainDefined() {
        // Goes through getLanguage, so this also marks index 1 and creates the _language instance
        // if none is stored yet, then returns that bit string's bytes.
        return getLanguage().byteArrayValue();
    }

    @Override
    public boolean equals(Object other) {
        // Rejects null and any object that is not a Text before the inherited comparison runs.
        if (!(other instanceof Text)) {
            return false;
        }

        return super.equals(other);
    }


    public String getTrain() {
        // Has the same effect on index 2 as getTextContent and returns the UTF-8 component's value
        // as a Java string.
        return getTextContent().stringValue();
    }

    public _language getLanguage() {
        // Calls __setComponentIsDefined before the lookup, so even a read through this getter
        // marks index 1.
        __setComponentIsDefined(1);
        return (_language) (__instantiateTypeByIndex(1));
    }

    @Override
    public String getReferenceTypeName() {
        // Calls the superclass implementation, not the override below, so this yields the
        // inherited sequence name while getTypeName gives "Text".
        return super.getTypeName();
    }

    public _textContent getTextContent() {
        __setComponentIsDefined(2);
        return (_textContent) (__instantiateTypeByIndex(2));
    }

    @Override
    protected int __getNbRootComponents() {
        return 3;
    }

    @Override
    public String getTypeName() {
        return "Text";
    }


    public static class _textContent extends Asn1UTF8StringType {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "textContent";
        }

    }

    public static class _language extends Asn1BitStringType {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        @Override
        public long getLowerSize() {
            // Lower and upper size are both 10, and __isPerConstraintExtensible returns false, so
            // this bit string has a fixed length of ten.
            return 10;
        }

        @Override
        public String getTypeName() {
            return "language";
        }

        @Override
        public long getUpperSize() {
            return 10;
        }

    }

    public static class _layoutComponentId extends Asn1IntegerType {

        @Override
        protected boolean __isInRootValueSet() {
            // Tests the value against the 1 to 4 root range: 3 gives true, while 0 or 5 give
            // false, which matters because this constraint is marked extensible below.
            long val = longValue();
            return ((1 <= val) && (val <= 4));
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            return true;
        }

        @Override
        public long getLowerBound() {
            return 1;
        }

        @Override
        public String getTypeName() {
            return "layoutComponentId";
        }

        @Override
        public long getUpperBound() {
            return 4;
        }

        @Override
        public boolean isLowerBoundDefined() {
            return true;
        }

        @Override
        public boolean isUpperBoundDefined() {
            return true;
        }

    }

}

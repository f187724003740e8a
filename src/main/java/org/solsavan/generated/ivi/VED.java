/*
 * Models a sequence of four optional components: three Distance-based ones at indices 0 to 2 and a
 * Weight-based one at index 3, each a small subclass that changes only its type names.
 * __instantiateTypeByIndex builds each component on first request and stores it, returning the
 * stored instance afterwards. Each subclass returns its short name from getTypeName, while
 * getReferenceTypeName reports the Distance or Weight name through super.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/**
 * VED sequence
 */
public class VED extends Asn1SequenceType {

    /**
     * Four bits, one for each component that __initialize marks optional.
     */
    private BitString rootOptDefBits = new BitString(4);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    @Override
    protected void __initialize() {
        // Slot order is hei, wid, vln, wei, the same order __instantiateTypeByIndex switches on.
        __initializeComponents(4);
        __setComponentIsOptional(0);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int index) {
        Asn1Type type = null;
        switch (index) {
            case 0:
                // Reuses a stored component; otherwise creates and registers one, so every lookup
                // for index 0 shares the same object.
                type = getAsn1Type(0);
                if (type == null) {
                    type = new _hei();
                    __setComponentTypeInstance(0, type);
                }
                break;
            case 1:
                type = getAsn1Type(1);
                if (type == null) {
                    type = new _wid();
                    __setComponentTypeInstance(1, type);
                }
                break;
            case 2:
                type = getAsn1Type(2);
                if (type == null) {
                    type = new _vln();
                    __setComponentTypeInstance(2, type);
                }
                break;
            case 3:
                type = getAsn1Type(3);
                if (type == null) {
                    type = new _wei();
                    __setComponentTypeInstance(3, type);
                }
                break;
        }
        // Null for any index outside 0 to 3.
        return type;
    }

    @Override
    public boolean equals(Object other) {
        // Rejects null and non-VED objects before deferring to the inherited comparison.
        if (!(other instanceof VED)) {
            return false;
        }

        return super.equals(other);
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        // Matches the four slots from __initializeComponents(4).
        return 4;
    }

    @Override
    public String getTypeName() {
        return "VED";
    }

    public static class _wei extends Weight {

        @Override
        public String getReferenceTypeName() {
            // Through super this gives Weight's type name, while getTypeName below returns "wei".
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "wei";
        }

    }

    /**
     * Same Distance base as _wid and _hei; the three differ only in the names they report.
     */
    public static class _vln extends Distance {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "vln";
        }

    }

    public static class _wid extends Distance {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "wid";
        }

    }

    public static class _hei extends Distance {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "hei";
        }

    }

}

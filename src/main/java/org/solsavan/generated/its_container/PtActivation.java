/*
 * Models a two-slot sequence pairing an activation type at index 0 with its data at index 1. Typed
 * getters mark a slot and fetch it through the lazy index factory. The setters write through those
 * getters, a long for the type and a byte array for the data.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class PtActivation extends Asn1SequenceType {

    public static class _ptActivationData extends PtActivationData {
        @Override
        public String getTypeName() {
            return "ptActivationData";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _ptActivationType extends PtActivationType {
        @Override
        public String getTypeName() {
            return "ptActivationType";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    @Override
    protected void __initialize() {
        __initializeComponents(2);
    }

    /**
     * Builds the object for index 0 or 1 only when getAsn1Type reports none yet, and caches it
     * with __setComponentTypeInstance; any other index returns null.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(int i) {
        Asn1Type component = null;
        switch (i) {
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _ptActivationData();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _ptActivationType();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    public void setPtActivationData(byte[] value) {
        // Goes through getPtActivationData, so the data slot exists and has been marked before the
        // array is stored.
        getPtActivationData().setValue(value);
    }

    public _ptActivationData getPtActivationData() {
        // Index 1 holds the data, even though the type and data accessors appear in the opposite
        // order in the class.
        __setComponentIsDefined(1);
        return (_ptActivationData) __instantiateTypeByIndex(1);
    }

    public void setPtActivationType(long value) {
        getPtActivationType().setValue(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PtActivation))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "PtActivation";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    public _ptActivationType getPtActivationType() {
        // The cast holds because case 0 only ever creates _ptActivationType.
        __setComponentIsDefined(0);
        return (_ptActivationType) __instantiateTypeByIndex(0);
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }
}

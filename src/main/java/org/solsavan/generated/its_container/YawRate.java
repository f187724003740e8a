/*
 * Models a yaw rate as two slots, yawRateValue at index 0 and yawRateConfidence at index 1. The
 * getters mark a slot, then fetch it from the lazy factory. The setters write through those
 * getters, a long for the rate and an int for the confidence.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class YawRate extends Asn1SequenceType {

    public static class _yawRateValue extends YawRateValue {
        @Override
        public String getTypeName() {
            return "yawRateValue";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _yawRateConfidence extends YawRateConfidence {
        @Override
        public String getTypeName() {
            return "yawRateConfidence";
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

    @Override
    protected Asn1Type __instantiateTypeByIndex(int i) {
        Asn1Type component = null;
        switch (i) {
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _yawRateConfidence();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _yawRateValue();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    public void setYawRateValue(long value) {
        getYawRateValue().setValue(value);
    }

    public void setYawRateConfidence(int value) {
        // The int parameter goes to setValue on the slot-1 object returned by
        // getYawRateConfidence, which has already been created and marked.
        getYawRateConfidence().setValue(value);
    }

    public _yawRateConfidence getYawRateConfidence() {
        __setComponentIsDefined(1);
        return (_yawRateConfidence) __instantiateTypeByIndex(1);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof YawRate))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "YawRate";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    public _yawRateValue getYawRateValue() {
        // Index 0 must match case 0, which creates _yawRateValue; the cast depends on that.
        __setComponentIsDefined(0);
        return (_yawRateValue) __instantiateTypeByIndex(0);
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }
}

/*
 * Models a speed as a two-slot sequence, with speedValue at index 0 and speedConfidence at index
 * 1. Component getters mark a slot and fetch it from the lazy index factory. The long setters
 * write through those getters, and getSpeedValue reads back through longValue.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Speed extends Asn1SequenceType {

    public static class _speedValue extends SpeedValue {
        @Override
        public String getTypeName() {
            return "speedValue";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _speedConfidence extends SpeedConfidence {
        @Override
        public String getTypeName() {
            return "speedConfidence";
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
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _speedValue();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _speedConfidence();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    public void setSpeedConfidence(long value) {
        getSpeedConfidenceComponent().setValue(value);
    }

    public void setSpeedValue(long value) {
        getSpeedValueComponent().setValue(value);
    }

    public long getSpeedValue() {
        // Because this calls getSpeedValueComponent, reading an unset speed still creates slot 0
        // and runs the defined-marking call first.
        return getSpeedValueComponent().longValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Speed))
            return false;
        return super.equals(obj);
    }

    public _speedConfidence getSpeedConfidenceComponent() {
        // Index 1 must match case 1 in the switch; a mismatch would make the cast fail at run
        // time.
        __setComponentIsDefined(1);
        return (_speedConfidence) __instantiateTypeByIndex(1);
    }

    @Override
    public String getTypeName() {
        return "Speed";
    }

    public _speedValue getSpeedValueComponent() {
        __setComponentIsDefined(0);
        return (_speedValue) __instantiateTypeByIndex(0);
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }
}

/*
 * Models a steering wheel angle as a two-slot sequence, with the angle value at index 0 and its
 * confidence at index 1. No named getters or setters are declared, so both slots come from
 * __instantiateTypeByIndex, which creates each one on first request and stores it for reuse.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class SteeringWheelAngle extends Asn1SequenceType {

    public static class _steeringWheelAngleConfidence extends SteeringWheelAngleConfidence {
        @Override
        public String getTypeName() {
            return "steeringWheelAngleConfidence";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _steeringWheelAngleValue extends SteeringWheelAngleValue {
        @Override
        public String getTypeName() {
            return "steeringWheelAngleValue";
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
                component = new _steeringWheelAngleValue();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _steeringWheelAngleConfidence();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    @Override
    public boolean equals(Object obj) {
        // Rejects null and objects of other types before the base comparison.
        if (!(obj instanceof SteeringWheelAngle))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "SteeringWheelAngle";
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

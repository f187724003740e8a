/*
 * Models a vehicle length as two slots: vehicleLengthValue at index 0 and
 * vehicleLengthConfidenceIndication at index 1. Getters mark a slot and fetch it from the lazy
 * index factory. Setters write through them, a long for the length and an int for the confidence
 * indication.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class VehicleLength extends Asn1SequenceType {

    public static class _vehicleLengthValue extends VehicleLengthValue {
        @Override
        public String getTypeName() {
            return "vehicleLengthValue";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _vehicleLengthConfidenceIndication extends VehicleLengthConfidenceIndication {
        @Override
        public String getTypeName() {
            return "vehicleLengthConfidenceIndication";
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
                component = new _vehicleLengthValue();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _vehicleLengthConfidenceIndication();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    public void setVehicleLengthValue(long value) {
        getVehicleLengthValue().setValue(value);
    }

    public void setVehicleLengthConfidenceIndication(int value) {
        // Takes an int, unlike the long length setter, and passes it to setValue on the slot-1
        // object.
        getVehicleLengthConfidenceIndication().setValue(value);
    }

    public _vehicleLengthConfidenceIndication getVehicleLengthConfidenceIndication() {
        // Marking runs before the lookup, so calling this getter just to inspect the slot still
        // goes through the defined-marking step.
        __setComponentIsDefined(1);
        return (_vehicleLengthConfidenceIndication) __instantiateTypeByIndex(1);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VehicleLength))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "VehicleLength";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    public _vehicleLengthValue getVehicleLengthValue() {
        __setComponentIsDefined(0);
        return (_vehicleLengthValue) __instantiateTypeByIndex(0);
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }
}

/*
 * Models a vertical acceleration as two slots: the value at index 0 and a confidence based on
 * AccelerationConfidence at index 1. Slot objects come only from __instantiateTypeByIndex, which
 * builds each on first request and caches it.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class VerticalAcceleration extends Asn1SequenceType {

    /**
     * Extends the shared AccelerationConfidence type and renames it. getTypeName gives the field
     * name, while getReferenceTypeName gives AccelerationConfidence's own type name.
     */
    public static class _verticalAccelerationConfidence extends AccelerationConfidence {
        @Override
        public String getTypeName() {
            return "verticalAccelerationConfidence";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _verticalAccelerationValue extends VerticalAccelerationValue {
        @Override
        public String getTypeName() {
            return "verticalAccelerationValue";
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
                component = new _verticalAccelerationConfidence();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _verticalAccelerationValue();
                __setComponentTypeInstance(0, component);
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
        // Null and objects of other types fail this test and return false.
        if (!(obj instanceof VerticalAcceleration))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "VerticalAcceleration";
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

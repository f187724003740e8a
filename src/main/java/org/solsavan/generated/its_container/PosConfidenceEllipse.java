/*
 * Models a sequence value with three slots: two semi-axis lengths and a heading. Each slot has a
 * fixed index: 0 is semiMajorConfidence, 1 is semiMinorConfidence and 2 is semiMajorOrientation. A
 * typed getter passes its index to __instantiateTypeByIndex, which builds the slot object on first
 * use and later returns the cached one. Each setter writes a long into whatever its getter
 * returns. __initialize, __getNbRootComponents and the switch must all agree on three slots.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class PosConfidenceEllipse extends Asn1SequenceType {

    /**
     * The nested classes only rename a field type: getTypeName gives the field name, and
     * getReferenceTypeName returns what the extended type's own getTypeName returns.
     */
    public static class _semiMajorConfidence extends SemiAxisLength {
        @Override
        public String getTypeName() {
            return "semiMajorConfidence";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _semiMajorOrientation extends HeadingValue {
        @Override
        public String getTypeName() {
            return "semiMajorOrientation";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _semiMinorConfidence extends SemiAxisLength {
        @Override
        public String getTypeName() {
            return "semiMinorConfidence";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    @Override
    protected void __initialize() {
        __initializeComponents(3);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int i) {
        Asn1Type component = null;
        switch (i) {
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _semiMajorConfidence();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 2: {
            component = getAsn1Type(2);
            if (component == null) {
                component = new _semiMajorOrientation();
                __setComponentTypeInstance(2, component);
            }
            break;
        }
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _semiMinorConfidence();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    public _semiMajorConfidence getSemiMajorConfidence() {
        // The defined-marking call runs before the lookup, so a plain read through this getter
        // passes through it just as a write through setSemiMajorConfidence does.
        __setComponentIsDefined(0);
        return (_semiMajorConfidence) __instantiateTypeByIndex(0);
    }

    public _semiMajorOrientation getSemiMajorOrientation() {
        // The orientation sits at index 2 even though its nested class is declared between the two
        // confidences; this number must match case 2 or the cast fails at run time.
        __setComponentIsDefined(2);
        return (_semiMajorOrientation) __instantiateTypeByIndex(2);
    }

    public _semiMinorConfidence getSemiMinorConfidence() {
        __setComponentIsDefined(1);
        return (_semiMinorConfidence) __instantiateTypeByIndex(1);
    }

    public void setSemiMajorConfidence(long value) {
        // Delegates to the getter, so the slot is created on demand and marked before the value is
        // written.
        getSemiMajorConfidence().setValue(value);
    }

    public void setSemiMajorOrientation(long value) {
        getSemiMajorOrientation().setValue(value);
    }

    public void setSemiMinorConfidence(long value) {
        getSemiMinorConfidence().setValue(value);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false; subclass instances such as
        // ReferencePosition._positionConfidenceEllipse pass it and go on to the base comparison.
        if (!(obj instanceof PosConfidenceEllipse))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "PosConfidenceEllipse";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        return 3;
    }
}

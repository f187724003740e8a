/*
 * Represents an IVIM message as a two-slot sequence: slot 0 holds an ItsPduHeader and slot 1 an
 * IviStructure. Component objects are created lazily by __instantiateTypeByIndex. getIvi first
 * calls __setComponentIsDefined on slot 1 and then obtains the slot's object from that factory.
 */
package org.solsavan.generated.ivim_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.ItsPduHeader;
import org.solsavan.generated.ivi.IviStructure;

/**
 * IVIM ::= SEQUENCE {
 * header         ItsPduHeader,
 * ivi            IviStructure
 * }
 */
public class IVIM extends Asn1SequenceType {
    @Override
    protected void __initialize() {
        // The slot count here must match __getNbRootComponents and the switch cases below; a third
        // component would need all three changed.
        __initializeComponents(2);
    }

    @Override
    public String getTypeName() {
        return "IVIM";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int _index) {
        // Reuses the object already held in a slot and builds a nested subclass only when
        // getAsn1Type returns null; an index other than 0 or 1 returns null.
        Asn1Type _temp = null;
        switch (_index) {
            case 0:
                _temp = getAsn1Type(0);
                if (_temp == null) {
                    _temp = new _header();
                    __setComponentTypeInstance(0, _temp);
                }
                break;

            case 1:
                _temp = getAsn1Type(1);
                if (_temp == null) {
                    _temp = new _ivi();
                    __setComponentTypeInstance(1, _temp);
                }
                break;

        }
        return _temp;
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }

    /**
     * Slot 1's subclass reports the field name "ivi" from getTypeName, while getReferenceTypeName
     * still yields IviStructure's own name.
     */
    public static class _ivi extends IviStructure {
        @Override
        public String getTypeName() {
            return "ivi";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _header extends ItsPduHeader {
        @Override
        public String getTypeName() {
            return "header";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    @Override
    public boolean equals(Object _param) {
        // Null and every non-IVIM object, including another message type with the same slot
        // layout, are rejected before the base comparison runs.
        if (!(_param instanceof IVIM)) {
            return false;
        }

        return super.equals(_param);
    }

    public _ivi getIvi() {
        // Calling the getter alone already passes slot 1 to __setComponentIsDefined; the cast
        // relies on the slot holding the _ivi that case 1 creates.
        __setComponentIsDefined(1);
        return (_ivi) __instantiateTypeByIndex(1);
    }

}

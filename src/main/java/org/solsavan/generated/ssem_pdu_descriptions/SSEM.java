/*
 * Represents an SSEM message as a two-slot sequence: an ItsPduHeader in slot 0 followed by a
 * SignalStatusMessage in slot 1. __instantiateTypeByIndex creates a slot's nested subclass only
 * when getAsn1Type finds nothing there and then stores it. getSsm calls __setComponentIsDefined on
 * slot 1 and then returns the status body through that factory.
 */
package org.solsavan.generated.ssem_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.SignalStatusMessage;
import org.solsavan.generated.its_container.ItsPduHeader;

/**
 * SSEM ::= SEQUENCE {
 * header         ItsPduHeader,
 * ssm            SignalStatusMessage
 * }
 */
public class SSEM extends Asn1SequenceType {
    @Override
    protected void __initialize() {
        // The slot count must stay equal to __getNbRootComponents and to the number of switch
        // cases.
        __initializeComponents(2);
    }

    @Override
    public String getTypeName() {
        return "SSEM";
    }

    @Override
    public String getReferenceTypeName() {
        // Returns the sequence base class's name rather than "SSEM".
        return super.getTypeName();
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int _index) {
        // Stays null for any index outside 0 and 1, so callers receive null for those.
        Asn1Type _temp = null;
        switch (_index) {
            case 0:
                // Reuses the registered header when present, otherwise builds and stores a new
                // _header.
                _temp = getAsn1Type(0);
                if (_temp == null) {
                    _temp = new _header();
                    __setComponentTypeInstance(0, _temp);
                }
                break;

            case 1:
                _temp = getAsn1Type(1);
                if (_temp == null) {
                    // Builds the _ssm subclass so the body reports "ssm" as its field name.
                    _temp = new _ssm();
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

    public static class _ssm extends SignalStatusMessage {
        @Override
        public String getTypeName() {
            return "ssm";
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
        // Rejects any object that is not an SSEM, and null, before the base equality check.
        if (!(_param instanceof SSEM)) {
            return false;
        }

        return super.equals(_param);
    }

    public _ssm getSsm() {
        // Slot 1 is passed to __setComponentIsDefined before the fetch, so calling the getter
        // alone already has that effect on the slot.
        __setComponentIsDefined(1);
        return (_ssm) __instantiateTypeByIndex(1);
    }

}

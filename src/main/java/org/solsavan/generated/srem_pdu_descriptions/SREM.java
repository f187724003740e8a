/*
 * Represents an SREM message: slot 0 holds an ItsPduHeader and slot 1 a SignalRequestMessage. Both
 * slots are built on demand by __instantiateTypeByIndex, which keeps and reuses what it creates.
 * getHeader and getSrm each call __setComponentIsDefined on their slot and then return the
 * factory's object. This makes both parts reachable without knowing the slot numbers.
 */
package org.solsavan.generated.srem_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.SignalRequestMessage;
import org.solsavan.generated.its_container.ItsPduHeader;

/**
 * SREM ::= SEQUENCE {
 * header         ItsPduHeader,
 * srm            SignalRequestMessage
 * }
 */
public class SREM extends Asn1SequenceType {
    @Override
    protected void __initialize() {
        // The two slots set up here correspond to the cases 0 and 1 handled in
        // __instantiateTypeByIndex.
        __initializeComponents(2);
    }

    @Override
    public String getTypeName() {
        return "SREM";
    }

    @Override
    public String getReferenceTypeName() {
        // Returns the base sequence name; getTypeName alone supplies "SREM".
        return super.getTypeName();
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int _index) {
        Asn1Type _temp = null;
        switch (_index) {
            case 0:
                // Looks up slot 0 first so a header already populated, for example by an earlier
                // getHeader call, is not replaced.
                _temp = getAsn1Type(0);
                if (_temp == null) {
                    _temp = new _header();
                    __setComponentTypeInstance(0, _temp);
                }
                break;

            case 1:
                _temp = getAsn1Type(1);
                if (_temp == null) {
                    // Creates the request body lazily and registers it so later calls get the same
                    // object.
                    _temp = new _srm();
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
     * Slot 1's subclass names itself "srm" and defers its referenced type name to
     * SignalRequestMessage.
     */
    public static class _srm extends SignalRequestMessage {
        @Override
        public String getTypeName() {
            return "srm";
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
        // A non-SREM argument, including null, yields false before the base comparison runs.
        if (!(_param instanceof SREM)) {
            return false;
        }

        return super.equals(_param);
    }

    public _header getHeader() {
        // Slot 0 goes to __setComponentIsDefined first; the returned header is the stored
        // instance, so edits to it change this message.
        __setComponentIsDefined(0);
        return (_header) __instantiateTypeByIndex(0);
    }

    public _srm getSrm() {
        // Same pattern for slot 1; the cast relies on case 1 having created a _srm.
        __setComponentIsDefined(1);
        return (_srm) __instantiateTypeByIndex(1);
    }

}

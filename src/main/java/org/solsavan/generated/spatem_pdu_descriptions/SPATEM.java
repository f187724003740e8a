/*
 * Represents a SPATEM message as a sequence of an ItsPduHeader in slot 0 and a SPAT body in slot
 * 1. __instantiateTypeByIndex fills a slot only if getAsn1Type reports it empty and registers the
 * new object. getSpat first calls __setComponentIsDefined on slot 1 and then fetches that slot
 * from this factory.
 */
package org.solsavan.generated.spatem_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.SPAT;
import org.solsavan.generated.its_container.ItsPduHeader;

/**
 * SPATEM ::= SEQUENCE {
 * header         ItsPduHeader,
 * spat           SPAT
 * }
 */
public class SPATEM extends Asn1SequenceType {
    @Override
    protected void __initialize() {
        // Reserves exactly two component slots, the same count __getNbRootComponents reports.
        __initializeComponents(2);
    }

    @Override
    public String getTypeName() {
        return "SPATEM";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int _index) {
        // Starts as null so that any index other than 0 or 1 falls through the switch and returns
        // null.
        Asn1Type _temp = null;
        switch (_index) {
            case 0:
                // An already registered header is reused; a _header is built and stored only on
                // first access.
                _temp = getAsn1Type(0);
                if (_temp == null) {
                    _temp = new _header();
                    __setComponentTypeInstance(0, _temp);
                }
                break;

            case 1:
                _temp = getAsn1Type(1);
                if (_temp == null) {
                    // The nested _spat rather than plain SPAT is created so the slot carries the
                    // field name "spat".
                    _temp = new _spat();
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

    public static class _spat extends SPAT {
        @Override
        public String getTypeName() {
            return "spat";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * The header wrapper reports "header" as its type name and leaves the referenced name to
     * ItsPduHeader.
     */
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
        // Objects of any other class, and null, are rejected before the inherited comparison.
        if (!(_param instanceof SPATEM)) {
            return false;
        }

        return super.equals(_param);
    }

    public _spat getSpat() {
        // Calls __setComponentIsDefined on slot 1 before returning the lazily built body; the cast
        // matches the _spat created in case 1.
        __setComponentIsDefined(1);
        return (_spat) __instantiateTypeByIndex(1);
    }

}

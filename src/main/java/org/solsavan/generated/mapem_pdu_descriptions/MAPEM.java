/*
 * Represents a MAPEM message as a sequence whose slot 0 is an ItsPduHeader and whose slot 1 is
 * MapData. Each slot is filled on first request by __instantiateTypeByIndex, which keeps the
 * created object so later requests return it. getMap calls __setComponentIsDefined on slot 1 and
 * then fetches the slot from the same factory.
 */
package org.solsavan.generated.mapem_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.MapData;
import org.solsavan.generated.its_container.ItsPduHeader;

/**
 * MAPEM ::= SEQUENCE {
 * header         ItsPduHeader,
 * map            MapData
 * }
 */
public class MAPEM extends Asn1SequenceType {
    @Override
    protected void __initialize() {
        // Two slots, in agreement with __getNbRootComponents and the two switch cases.
        __initializeComponents(2);
    }

    @Override
    public String getTypeName() {
        return "MAPEM";
    }

    @Override
    public String getReferenceTypeName() {
        // Yields the sequence base class's type name, while getTypeName gives "MAPEM".
        return super.getTypeName();
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int _index) {
        Asn1Type _temp = null;
        switch (_index) {
            case 0:
                // The lookup comes first so that an existing _header is returned rather than
                // replaced by a fresh one.
                _temp = getAsn1Type(0);
                if (_temp == null) {
                    _temp = new _header();
                    __setComponentTypeInstance(0, _temp);
                }
                break;

            case 1:
                _temp = getAsn1Type(1);
                if (_temp == null) {
                    // Builds the map body only when slot 1 is still empty and stores it before
                    // returning.
                    _temp = new _map();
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
     * Gives slot 1 the field name "map" while inheriting MapData's structure.
     */
    public static class _map extends MapData {
        @Override
        public String getTypeName() {
            return "map";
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
        // An instanceof check keeps a SPATEM or another sequence with equal components from
        // comparing equal to this one.
        if (!(_param instanceof MAPEM)) {
            return false;
        }

        return super.equals(_param);
    }

    public _map getMap() {
        // Slot 1 is passed to __setComponentIsDefined before the factory runs, so even a read-only
        // call has that effect.
        __setComponentIsDefined(1);
        return (_map) __instantiateTypeByIndex(1);
    }

}

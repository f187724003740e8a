/*
 * Models an extensible two-slot sequence whose slots, wMInumber at index 0 and vDS at index 1, are
 * both marked optional. rootOptDefDescriptor keeps one bit for each optional slot.
 * __instantiateTypeByIndex creates each slot object lazily and caches it.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class VehicleIdentification extends Asn1SequenceType {

    public static class _wMInumber extends WMInumber {
        @Override
        public String getTypeName() {
            return "wMInumber";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _vDS extends VDS {
        @Override
        public String getTypeName() {
            return "vDS";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    /**
     * Two bits, one for each slot marked optional in __initialize; its size must follow that
     * count.
     */
    private BitString rootOptDefDescriptor = new BitString(2);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefDescriptor;
    }

    @Override
    protected void __initialize() {
        __initializeComponents(2);
        // Every slot of this sequence is marked optional, so neither index is required.
        __setComponentIsOptional(0);
        __setComponentIsOptional(1);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int i) {
        Asn1Type component = null;
        // Index 0 yields _wMInumber and index 1 yields _vDS, each built once and reused from
        // getAsn1Type afterwards; other indices return null.
        switch (i) {
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _wMInumber();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _vDS();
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
    public boolean isExtensible() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VehicleIdentification))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "VehicleIdentification";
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

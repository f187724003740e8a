/*
 * Defines an extensible ASN.1 sequence with one optional component, an EmissionType renamed to
 * emission, at index 0. The component is created lazily and tracked by a single optional bit.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class RestrictionUserType_addGrpC extends Asn1SequenceType {

    public static class _emission extends EmissionType {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "emission";
        }
    }

    /**
     * One bit, matching the one component marked optional in __initialize.
     */
    private BitString rootOptDefBits = new BitString(1);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    @Override protected void __initialize() {
        __initializeComponents(1);
        __setComponentIsOptional(0); // emission
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    /**
     * Returns the cached _emission at index 0, creating it the first time. Any other index yields
     * null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _emission();
                    __setComponentTypeInstance(0, component);
                }
            	break;
        }
        return component;
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }
    @Override
    public boolean isExtensible() {
        return true;
    }
    @Override
    public String getTypeName() {
        return "RestrictionUserType-addGrpC";
    }

	/**
	 * Unequal to any object outside this class, whatever its content.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof RestrictionUserType_addGrpC)) return false;
		return super.equals(obj);
	}
}

/*
 * Defines an extensible ASN.1 sequence whose only component is an optional signal head location
 * list, renamed to signalHeadLocations. The list is created at index 0 only when first requested,
 * and one optional bit is kept for it.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class MapData_addGrpC extends Asn1SequenceType {

    public static class _signalHeadLocations extends SignalHeadLocationList {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "signalHeadLocations";
        }
    }

    /**
     * Sized to one bit, matching the single optional component set up in __initialize.
     */
    private BitString rootOptDefBits = new BitString(1);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    @Override protected void __initialize() {
        __initializeComponents(1);
        __setComponentIsOptional(0); // signalHeadLocations
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    /**
     * The lookup through getAsn1Type comes first, so a list already stored at index 0 is returned
     * instead of replaced. Other indexes return null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _signalHeadLocations();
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
        return "MapData-addGrpC";
    }

	/**
	 * Objects of any other class are unequal without the base comparison.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof MapData_addGrpC)) return false;
		return super.equals(obj);
	}
}

/*
 * Defines an ASN.1 sequence type with two optional root components: a vehicle-to-lane position
 * list at index 0 and a GNSS offset point at index 1. __initialize marks both slots optional.
 * __instantiateTypeByIndex creates each component on first request and reuses it afterwards. The
 * nested subclasses only rename the reused types to their field names. Unlike the other sequences
 * in this package, it does not override isExtensible.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.dsrc.NodeOffsetPointXY;

public class ConnectionManeuverAssist_addGrpC extends Asn1SequenceType {

    /**
     * Behaves as VehicleToLanePositionList except for naming: getTypeName gives the field name,
     * and getReferenceTypeName gives the name the parent type reports.
     */
    public static class _vehicleToLanePositions extends VehicleToLanePositionList {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "vehicleToLanePositions";
        }
    }

    public static class _rsuGNSSOffset extends NodeOffsetPointXY {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "rsuGNSSOffset";
        }
    }

    /**
     * Holds two bits, one for each component that __initialize marks optional. The base class
     * reaches it through __getRootOptDefDescriptor.
     */
    private BitString rootOptDefBits = new BitString(2);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    @Override protected void __initialize() {
        __initializeComponents(2);
        __setComponentIsOptional(0); // vehicleToLanePositions
        __setComponentIsOptional(1); // rsuGNSSOffset
    }
    @Override protected int __getNbRootComponents(){
        return 2;
    }
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        // Each case returns the stored instance if getAsn1Type finds one, and otherwise creates
        // and registers a new one, so repeated requests for the same index return one object. Any
        // index other than 0 or 1 matches no case and returns null.
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _vehicleToLanePositions();
                    __setComponentTypeInstance(0, component);
                }
            	break;
            case 1:
                component = getAsn1Type(1);
                if(component == null){
                    component = new _rsuGNSSOffset();
                    __setComponentTypeInstance(1, component);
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
    public String getTypeName() {
        return "ConnectionManeuverAssist-addGrpC";
    }

	/**
	 * The instanceof test returns false for any object outside this class before the base
	 * comparison runs, so an unrelated sequence type with matching content still compares unequal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ConnectionManeuverAssist_addGrpC)) return false;
		return super.equals(obj);
	}
}

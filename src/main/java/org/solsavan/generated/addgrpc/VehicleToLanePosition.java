/*
 * Defines an extensible ASN.1 sequence that links a station ID to a lane ID, with an optional time
 * reference. The first two components, at indexes 0 and 1, are mandatory, and index 2 is optional.
 * Each component is created lazily by __instantiateTypeByIndex and renamed to its field name by a
 * nested subclass.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.dsrc.LaneID;
import org.solsavan.generated.its_container.StationID;

public class VehicleToLanePosition extends Asn1SequenceType {

    public static class _stationID extends StationID {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "stationID";
        }
    }

    public static class _laneID extends LaneID {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "laneID";
        }
    }

    public static class _timeReference extends TimeReference {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "timeReference";
        }
    }

    /**
     * Sized by optional components, not by all components: three components exist, but only index
     * 2 is optional, so the BitString has one bit.
     */
    private BitString rootOptDefBits = new BitString(1);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    /**
     * Only index 2 is marked optional; indexes 0 and 1 stay mandatory. Marking another index
     * optional would need a larger BitString above.
     */
    @Override protected void __initialize() {
        __initializeComponents(3);
        __setComponentIsOptional(2); // timeReference
    }
    @Override protected int __getNbRootComponents(){
        return 3;
    }
    /**
     * Each index maps to its own nested subclass and is created only when getAsn1Type returns null
     * for it. An index outside 0 to 2 returns null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _stationID();
                    __setComponentTypeInstance(0, component);
                }
            	break;
            case 1:
                component = getAsn1Type(1);
                if(component == null){
                    component = new _laneID();
                    __setComponentTypeInstance(1, component);
                }
            	break;
            case 2:
                component = getAsn1Type(2);
                if(component == null){
                    component = new _timeReference();
                    __setComponentTypeInstance(2, component);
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
        return "VehicleToLanePosition";
    }

	/**
	 * Returns false for any argument that is not a VehicleToLanePosition before delegating to the
	 * base comparison.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof VehicleToLanePosition)) return false;
		return super.equals(obj);
	}
}

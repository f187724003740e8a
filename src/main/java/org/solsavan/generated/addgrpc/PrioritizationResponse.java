/*
 * Defines an extensible ASN.1 sequence type that pairs a station ID with a prioritization status
 * and a signal group ID. Each reused type is wrapped in a nested subclass that reports the field
 * name as its type name, while getReferenceTypeName still yields the original type's name. The
 * components are instantiated lazily, one per index, and cached in their slots. Because none is
 * optional, no optional-bit descriptor is overridden.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.PrioritizationResponseStatus;
import org.solsavan.generated.dsrc.SignalGroupID;
import org.solsavan.generated.its_container.StationID;

/**
 * Three mandatory root components in order: 0 stationID, 1 priorState, 2 signalGroup. No optional
 * bits are kept.
 */
public class PrioritizationResponse extends Asn1SequenceType {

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

    /**
     * The class is identical to PrioritizationResponseStatus apart from the two name methods, so
     * values and constraints come from that type.
     */
    public static class _priorState extends PrioritizationResponseStatus {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "priorState";
        }
    }

    public static class _signalGroup extends SignalGroupID {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "signalGroup";
        }
    }


    /**
     * Declares three components, the same count __getNbRootComponents reports. The two values need
     * to agree.
     */
    @Override protected void __initialize() {
        __initializeComponents(3);
    }
    @Override protected int __getNbRootComponents(){
        return 3;
    }
    /**
     * Given index 2, getAsn1Type is tried first, and a new _signalGroup is created and registered
     * only if that returns null. A later request for index 2 then gets the same instance back.
     * Indexes outside 0 to 2 hit no case and return null.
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
                    component = new _priorState();
                    __setComponentTypeInstance(1, component);
                }
            	break;
            case 2:
                component = getAsn1Type(2);
                if(component == null){
                    component = new _signalGroup();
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
        return "PrioritizationResponse";
    }

	/**
	 * Rejects non-PrioritizationResponse arguments before delegating, so a sequence of another
	 * class with equal components is still unequal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof PrioritizationResponse)) return false;
		return super.equals(obj);
	}
}

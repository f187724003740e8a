/*
 * Defines an extensible ASN.1 sequence with one optional component, a DeltaTime renamed to
 * synchToSchedule, at index 0. The component is built lazily, and one optional bit records it.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.dsrc.DeltaTime;

public class SignalStatusPackage_addGrpC extends Asn1SequenceType {

    public static class _synchToSchedule extends DeltaTime {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "synchToSchedule";
        }
    }

    /**
     * Holds one bit, because only index 0 is marked optional.
     */
    private BitString rootOptDefBits = new BitString(1);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    @Override protected void __initialize() {
        __initializeComponents(1);
        __setComponentIsOptional(0); // synchToSchedule
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    /**
     * Checks the stored instance before creating _synchToSchedule, so an existing value at index 0
     * is kept. Other indexes return null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _synchToSchedule();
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
        return "SignalStatusPackage-addGrpC";
    }

	/**
	 * Objects of other classes are unequal without the base comparison.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof SignalStatusPackage_addGrpC)) return false;
		return super.equals(obj);
	}
}

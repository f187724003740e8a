/*
 * Defines an extensible ASN.1 sequence with one optional component, a prioritization response list
 * renamed to activePrioritizations. The component is built lazily at index 0, and one optional bit
 * accompanies it.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class IntersectionState_addGrpC extends Asn1SequenceType {

    public static class _activePrioritizations extends PrioritizationResponseList {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "activePrioritizations";
        }
    }

    /**
     * A single bit, because __initialize marks exactly one component optional, index 0.
     */
    private BitString rootOptDefBits = new BitString(1);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    @Override protected void __initialize() {
        __initializeComponents(1);
        __setComponentIsOptional(0); // activePrioritizations
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    /**
     * Reuses the instance stored at index 0 if there is one, and otherwise creates and registers
     * it. Indexes other than 0 return null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _activePrioritizations();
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
        return "IntersectionState-addGrpC";
    }

	/**
	 * Returns false for other classes before the component-wise comparison in the base class runs.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof IntersectionState_addGrpC)) return false;
		return super.equals(obj);
	}
}

/*
 * Defines an extensible ASN.1 sequence with one optional component, an ExceptionalCondition
 * renamed to stateChangeReason, at index 0. Unlike the other sequences here, it adds a typed
 * getter and a presence test. The getter both marks the component defined and returns the lazily
 * created instance, so reading it and testing it share the same defined flag.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class MovementEvent_addGrpC extends Asn1SequenceType {

    public static class _stateChangeReason extends ExceptionalCondition {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "stateChangeReason";
        }
    }

    /**
     * One bit, for the single optional component.
     */
    private BitString rootOptDefBits = new BitString(1);
    @Override protected BitString __getRootOptDefDescriptor() { return rootOptDefBits; }

    @Override protected void __initialize() {
        __initializeComponents(1);
        __setComponentIsOptional(0); // stateChangeReason
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _stateChangeReason();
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
        return "MovementEvent-addGrpC";
    }

	public boolean equals(Object obj) {
		if (!(obj instanceof MovementEvent_addGrpC)) return false;
		return super.equals(obj);
	}

	/**
	 * Calls __setComponentIsDefined(0) on every call, before instantiation. After any call to this
	 * getter, hasStateChangeReason reports true, even if the caller sets nothing. To check
	 * presence without changing it, call hasStateChangeReason first.
	 */
	public _stateChangeReason getStateChangeReason() {
		__setComponentIsDefined(0);
		// The cast holds because index 0 is only ever filled with a _stateChangeReason by
		// __instantiateTypeByIndex.
		return (_stateChangeReason) __instantiateTypeByIndex(0);
	}

	/**
	 * Reads the same defined flag that getStateChangeReason sets.
	 */
	public boolean hasStateChangeReason() {
		return __isComponentDefined(0);
	}
}

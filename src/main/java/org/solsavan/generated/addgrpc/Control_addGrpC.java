/*
 * Defines an extensible ASN.1 sequence whose single mandatory component, at index 0, is a
 * PtvRequestType renamed to ptvRequest. It is created on first request and reused afterwards.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Control_addGrpC extends Asn1SequenceType {

    public static class _ptvRequest extends PtvRequestType {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "ptvRequest";
        }
    }


    @Override protected void __initialize() {
        __initializeComponents(1);
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    /**
     * Only index 0 is handled; it stores a new _ptvRequest when the slot is empty. Every other
     * index returns null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _ptvRequest();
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
        return "Control-addGrpC";
    }

	/**
	 * A non-Control_addGrpC argument returns false without reaching the base comparison.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof Control_addGrpC)) return false;
		return super.equals(obj);
	}
}

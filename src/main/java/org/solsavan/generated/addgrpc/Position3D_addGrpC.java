/*
 * Defines an extensible ASN.1 sequence holding a single mandatory altitude component at index 0.
 * The component reuses the Altitude type under the field name altitude and is created on first
 * request.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.Altitude;

public class Position3D_addGrpC extends Asn1SequenceType {

    public static class _altitude extends Altitude {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "altitude";
        }
    }


    @Override protected void __initialize() {
        __initializeComponents(1);
    }
    @Override protected int __getNbRootComponents(){
        return 1;
    }
    /**
     * Creates _altitude only when index 0 is empty and returns the stored one otherwise. Any other
     * index returns null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _altitude();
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
        return "Position3D-addGrpC";
    }

	/**
	 * Returns false for objects of another class, so only Position3D_addGrpC instances reach the
	 * base comparison.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof Position3D_addGrpC)) return false;
		return super.equals(obj);
	}
}

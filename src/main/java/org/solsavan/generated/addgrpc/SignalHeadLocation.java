/*
 * Defines an extensible ASN.1 sequence that locates a signal head by a horizontal node offset, a
 * vertical delta altitude and the signal group it belongs to. The three mandatory components are
 * stored at indexes 0 to 2 in that order. Each is created on first request through
 * __instantiateTypeByIndex, and each nested subclass renames its reused type to the field name.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.NodeOffsetPointXY;
import org.solsavan.generated.dsrc.SignalGroupID;
import org.solsavan.generated.its_container.DeltaAltitude;

public class SignalHeadLocation extends Asn1SequenceType {

    /**
     * getTypeName reports nodeXY, but getReferenceTypeName still gives the NodeOffsetPointXY name,
     * so both names stay reachable.
     */
    public static class _nodeXY extends NodeOffsetPointXY {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "nodeXY";
        }
    }

    public static class _nodeZ extends DeltaAltitude {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "nodeZ";
        }
    }

    public static class _signalGroupID extends SignalGroupID {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "signalGroupID";
        }
    }


    /**
     * Declares three components and marks none optional. That is why the class has no optional-bit
     * descriptor. The count must match __getNbRootComponents.
     */
    @Override protected void __initialize() {
        __initializeComponents(3);
    }
    @Override protected int __getNbRootComponents(){
        return 3;
    }
    /**
     * Index 1, for example, returns the existing _nodeZ if one is stored, and otherwise creates
     * and registers it. Indexes below 0 or above 2 return null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _nodeXY();
                    __setComponentTypeInstance(0, component);
                }
            	break;
            case 1:
                component = getAsn1Type(1);
                if(component == null){
                    component = new _nodeZ();
                    __setComponentTypeInstance(1, component);
                }
            	break;
            case 2:
                component = getAsn1Type(2);
                if(component == null){
                    component = new _signalGroupID();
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
        return "SignalHeadLocation";
    }

	/**
	 * Only SignalHeadLocation instances reach the base comparison; anything else is unequal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof SignalHeadLocation)) return false;
		return super.equals(obj);
	}
}

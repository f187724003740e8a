/*
 * Defines an extensible ASN.1 sequence with two mandatory components: a node set at index 0 and a
 * lane connection ID at index 1. Both are created lazily by __instantiateTypeByIndex and renamed
 * to their field names by the nested subclasses.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.dsrc.LaneConnectionID;
import org.solsavan.generated.dsrc.NodeSetXY;

public class ConnectionTrajectory_addGrpC extends Asn1SequenceType {

    public static class _nodes extends NodeSetXY {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "nodes";
        }
    }

    public static class _connectionID extends LaneConnectionID {
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public String getTypeName() {
            return "connectionID";
        }
    }


    /**
     * No component is marked optional here, which is why the class declares no optional-bit
     * descriptor.
     */
    @Override protected void __initialize() {
        __initializeComponents(2);
    }
    @Override protected int __getNbRootComponents(){
        return 2;
    }
    /**
     * Index 0 yields _nodes and index 1 yields _connectionID, each built only when its slot is
     * empty. Any other index returns null.
     */
    @Override protected Asn1Type __instantiateTypeByIndex(int componentIndex){
        Asn1Type component = null;
        switch (componentIndex){
            case 0:
                component = getAsn1Type(0);
                if(component == null){
                    component = new _nodes();
                    __setComponentTypeInstance(0, component);
                }
            	break;
            case 1:
                component = getAsn1Type(1);
                if(component == null){
                    component = new _connectionID();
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
    public boolean isExtensible() {
        return true;
    }
    @Override
    public String getTypeName() {
        return "ConnectionTrajectory-addGrpC";
    }

	/**
	 * Rejects objects of other classes before the content comparison in the base class.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ConnectionTrajectory_addGrpC)) return false;
		return super.equals(obj);
	}
}

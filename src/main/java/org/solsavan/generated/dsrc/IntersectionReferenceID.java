/*
 * Models a two-component sequence of an optional region and an id, each created lazily by
 * __instantiateTypeByIndex and exposed through accessors that flag the component defined before
 * returning it; the long getters and setters read and write the wrapped values through those
 * accessors.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class IntersectionReferenceID extends Asn1SequenceType {

    /**
     * One bit, matching the single optional component, region at index 0.
     */
    private BitString rootOptDefBits = new BitString(1);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    @Override
    protected void __initialize() {
        // initialize components
        __initializeComponents(2);
        __setComponentIsOptional(0);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int index) {
        Asn1Type __comp = null;
        switch (index) {
        case 0: {
            __comp = getAsn1Type(0);
            if (__comp == null) {
                __comp = new _region();
                __setComponentTypeInstance(0, __comp);
            }
            break;
        }
        case 1: {
            __comp = getAsn1Type(1);
            if (__comp == null) {
                __comp = new _id();
                __setComponentTypeInstance(1, __comp);
            }
            break;
        }
        }
        return __comp;
    }
    public void setId(long id){
        this.getIdComponent().setValue(id);
    }
    public void setRegion(long region){
        this.getRegionComponent().setValue(region);
    }
    public long getId(){
        return this.getIdComponent().longValue();
    }
    public boolean equals(Object obj) {
        if (!(obj instanceof IntersectionReferenceID))
            return false;
        return super.equals(obj);
    }
    /**
     * Goes through getRegionComponent, which flags index 0 defined, so calling this on a value
     * without a region makes hasRegion true afterwards; check hasRegion first.
     */
    public long getRegion() {
        return this.getRegionComponent().longValue();
    }
    public boolean hasRegion(){
        return __isComponentDefined(0);
    }
    public String getReferenceTypeName() {
        return super.getTypeName();
    }
    public _id getIdComponent() {
        __setComponentIsDefined(1);
        return (_id)__instantiateTypeByIndex(1);
    }
    public _region getRegionComponent() {
        __setComponentIsDefined(0);
        return (_region)__instantiateTypeByIndex(0);
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }

    @Override
    public String getTypeName() {
        return "IntersectionReferenceID";
    }
    /**
     * Static nested wrappers, so they can be created without an enclosing IntersectionReferenceID;
     * each only renames the type it extends.
     */
    public static class _region extends RoadRegulatorID {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "region";
        }
    }
    public static class _id extends IntersectionID {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "id";
        }
    }
}

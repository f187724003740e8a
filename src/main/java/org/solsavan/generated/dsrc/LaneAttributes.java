/*
 * Models a four-component ASN.1 sequence whose last component (index 3) is optional, building each
 * component object only on first request. The runtime base class works through the protected hooks
 * __initialize, __getNbRootComponents and __instantiateTypeByIndex, and sharedWith() gives callers
 * direct access to one component. The nested classes wrap referenced types under this sequence's
 * field names. The nested _regional sequence pairs a region id with an extension value whose
 * concrete type is looked up by that id in the Reg_LaneAttributes_objectSet tables.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class LaneAttributes extends com.quavavo.asn1RT.type.Asn1SequenceType {
    /**
     * Created once per instance, so __getRootOptDefDescriptor hands back this same object on every
     * call.
     */
    private BitString rootOptDefDescriptor = new BitString(1);
    
    protected BitString __getRootOptDefDescriptor() {
        return(rootOptDefDescriptor); 
    }     
    
    /**
     * Declares four slots and flags only slot 3 as optional; the count here, __getNbRootComponents
     * and the switch cases must change together.
     */
    protected void __initialize() {
        __initializeComponents(4);
        __setComponentIsOptional(3);
    }
    
    protected int __getNbRootComponents() {
        return(4); 
    }     
    
     /**
      * Creates and registers a component only when getAsn1Type has none for that slot, so a stored
      * instance is reused; an index outside 0..3 falls through the switch and yields null.
      */
     protected Asn1Type __instantiateTypeByIndex(int index) {
        Asn1Type ret = null;
        switch(index) {
            case 0: 
                if ((ret = getAsn1Type(0)) == null) {
                    ret = new _directionalUse();
                    __setComponentTypeInstance(0,ret);
                }
                break;
            case 1: 
                if ((ret = getAsn1Type(1)) == null) {
                    ret = new _sharedWith();
                    __setComponentTypeInstance(1,ret);
                }
                break;
            case 2: 
                if ((ret = getAsn1Type(2)) == null) {
                    ret = new _laneType();
                    __setComponentTypeInstance(2,ret);
                }
                break;
            case 3: 
                if ((ret = getAsn1Type(3)) == null) {
                    ret = new _regional();
                    __setComponentTypeInstance(3,ret);
                }
                break;
        }
        return(ret);
    } 
    
    /**
     * Marks slot 1 present before fetching it, so calling this accessor puts sharedWith into the
     * value even if the caller then sets nothing on it.
     */
    public _sharedWith sharedWith() {
        __setComponentIsDefined(1);
        return((_sharedWith) __instantiateTypeByIndex(1));
    }  
    
    public String getTypeName() {
        return("LaneAttributes");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    } 
    
    /**
     * instanceof is false for null and unrelated types, so those return false before the base
     * comparison; subclasses still reach super.equals.
     */
    public boolean equals(Object o) {
        if (!(o instanceof LaneAttributes)) {
           return(false);
        }
        return(super.equals(o));
    }
    
    /**
     * Non-static inner class, so it needs an enclosing LaneAttributes instance, which the plain
     * new in __instantiateTypeByIndex supplies; getTypeName gives the field name,
     * getReferenceTypeName the parent type's own name.
     */
    public class _directionalUse extends org.solsavan.generated.dsrc.LaneDirection {
     public String getTypeName() {
        return("directionalUse");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _sharedWith extends org.solsavan.generated.dsrc.LaneSharing {
     public String getTypeName() {
        return("sharedWith");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _laneType extends org.solsavan.generated.dsrc.LaneTypeAttributes {
     public String getTypeName() {
        return("laneType");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _regional extends com.quavavo.asn1RT.type.Asn1SequenceType {
        protected void __initialize() {
        __initializeComponents(2);
    }
    
    protected int __getNbRootComponents() {
        return(2); 
    }     
    
     protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int index) {
        com.quavavo.asn1RT.type.Asn1Type ret = null;
        switch(index) {
            case 0: 
                if ((ret = getAsn1Type(0)) == null) {
                    ret = new _regionId();
                    __setComponentTypeInstance(0,ret);
                }
                break;
            case 1: 
                if ((ret = getAsn1Type(1)) == null) {
                    ret = new _regExtValue();
                    __setComponentTypeInstance(1,ret);
                }
                break;
        }
        return(ret);
    } 
    
    public _regionId regionId() {
        __setComponentIsDefined(0);
        return((_regionId) __instantiateTypeByIndex(0));
    }  
    
    public String getTypeName() {
        return("regional");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    } 
     public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {
         public String getTypeName() {
            return("regionId");
        }     
    
        public String getReferenceTypeName() {
            return (super.getTypeName());
        }      
    }
    
    public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {
         /**
          * If typeValue() is already set, nothing happens. Otherwise it scans the parallel
          * regionIds and typeNames arrays and resolves with the first non-null name whose id
          * equals regionId(), then stops; with no match the content stays unresolved.
          */
         public void resolveContent() {
            if (typeValue() == null) {
                int j;
                for (j=0; j < org.solsavan.generated.region.Reg_LaneAttributes_objectSet.typeNames.length - 1; j++)  {
                   if (regionId().hasEqualValue(org.solsavan.generated.region.Reg_LaneAttributes_objectSet.regionIds[j]) && (org.solsavan.generated.region.Reg_LaneAttributes_objectSet.typeNames[j] != null)){
                        resolveContent(org.solsavan.generated.region.Reg_LaneAttributes_objectSet.typeNames[j]);
                        return;
                    }
                }
            }
        }     
    
        public String getTypeName() {
            return("regExtValue");
        }
    
        public String getReferenceTypeName() {
            return (super.getTypeName());
        }      
    }
    
     
    }
    
}

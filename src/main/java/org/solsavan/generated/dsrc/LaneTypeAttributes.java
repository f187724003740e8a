/*
 * Models an extensible ASN.1 choice of eight lane categories, indexed 0 to 7, each backed by a
 * LaneAttributes_* type and built only when first requested through __instantiateTypeByIndex. The
 * nested wrapper classes place each referenced type in the choice: getTypeName gives the
 * alternative name, and getReferenceTypeName gives the wrapped type's own name.
 */
package org.solsavan.generated.dsrc;

public class LaneTypeAttributes extends com.quavavo.asn1RT.type.Asn1ChoiceType {
    /**
     * Eight slots, none optional; this count must match __getNbRootComponents and the cases in
     * __instantiateTypeByIndex.
     */
    protected void __initialize() {
        __initializeComponents(8);
    }
    
    protected int __getNbRootComponents() {
        return(8); 
    }  
    
    /**
     * Creates and registers an alternative only when getAsn1Type has none for that slot, otherwise
     * reusing it; an index outside 0..7 returns null.
     */
    protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int index) {
        com.quavavo.asn1RT.type.Asn1Type ret = null;
        switch(index) {
            case 0: 
                if ((ret = getAsn1Type(0)) == null) {
                    ret = new _vehicle();
                    __setComponentTypeInstance(0,ret);
                }
                break;
            case 1: 
                if ((ret = getAsn1Type(1)) == null) {
                    ret = new _crosswalk();
                    __setComponentTypeInstance(1,ret);
                }
                break;
            case 2: 
                if ((ret = getAsn1Type(2)) == null) {
                    ret = new _bikeLane();
                    __setComponentTypeInstance(2,ret);
                }
                break;
            case 3: 
                if ((ret = getAsn1Type(3)) == null) {
                    ret = new _sidewalk();
                    __setComponentTypeInstance(3,ret);
                }
                break;
            case 4: 
                if ((ret = getAsn1Type(4)) == null) {
                    ret = new _median();
                    __setComponentTypeInstance(4,ret);
                }
                break;
            case 5: 
                if ((ret = getAsn1Type(5)) == null) {
                    ret = new _striping();
                    __setComponentTypeInstance(5,ret);
                }
                break;
            case 6: 
                if ((ret = getAsn1Type(6)) == null) {
                    ret = new _trackedVehicle();
                    __setComponentTypeInstance(6,ret);
                }
                break;
            case 7: 
                if ((ret = getAsn1Type(7)) == null) {
                    ret = new _parking();
                    __setComponentTypeInstance(7,ret);
                }
                break;
        }
        return(ret);
    } 
    
    public String getTypeName() {
        return("LaneTypeAttributes");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    } 
    
    /**
     * instanceof rejects null and other types before the base comparison runs.
     */
    public boolean equals(Object o) {
        if (!(o instanceof LaneTypeAttributes)) {
           return(false);
        }
        return(super.equals(o));
    }
    
    /**
     * Always true, so the base class treats this choice as extensible.
     */
    public boolean isExtensible() {
        return(true); 
    }  
    
    /**
     * Declared static, unlike the wrappers in LaneAttributes, so they can be created without an
     * enclosing LaneTypeAttributes, as the plain new in __instantiateTypeByIndex does.
     */
    public static class _vehicle extends org.solsavan.generated.dsrc.LaneAttributes_Vehicle {
     public String getTypeName() {
        return("vehicle");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public static class _crosswalk extends org.solsavan.generated.dsrc.LaneAttributes_Crosswalk {
     public String getTypeName() {
        return("crosswalk");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public static class _bikeLane extends org.solsavan.generated.dsrc.LaneAttributes_Bike {
     public String getTypeName() {
        return("bikeLane");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public static class _sidewalk extends org.solsavan.generated.dsrc.LaneAttributes_Sidewalk {
     public String getTypeName() {
        return("sidewalk");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    /**
     * The alternative name and the wrapped class differ here: median wraps LaneAttributes_Barrier.
     */
    public static class _median extends org.solsavan.generated.dsrc.LaneAttributes_Barrier {
     public String getTypeName() {
        return("median");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public static class _striping extends org.solsavan.generated.dsrc.LaneAttributes_Striping {
     public String getTypeName() {
        return("striping");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public static class _trackedVehicle extends org.solsavan.generated.dsrc.LaneAttributes_TrackedVehicle {
     public String getTypeName() {
        return("trackedVehicle");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    /**
     * Last alternative, index 7; appending another one needs a new switch case and a larger count
     * in both __initialize and __getNbRootComponents.
     */
    public static class _parking extends org.solsavan.generated.dsrc.LaneAttributes_Parking {
     public String getTypeName() {
        return("parking");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
}

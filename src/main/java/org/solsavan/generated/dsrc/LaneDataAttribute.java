/*
 * Models an extensible ASN.1 choice of seven alternatives, indexed 0 to 6, whose objects
 * __instantiateTypeByIndex builds on first use. Only the speed-limit alternative (index 5) has a
 * public accessor and a presence test. The last alternative, _regional, is a list of one to four
 * _element_ entries, each pairing a region id with an extension value. The list asks
 * ETSI_APIFactory for optional pre-encoding and post-decoding hooks. Each element resolves its
 * extension content by matching its region id against the Reg_LaneDataAttribute_objectSet tables.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

public class LaneDataAttribute extends com.quavavo.asn1RT.type.Asn1ChoiceType {
    /**
     * Declares seven slots and, unlike LaneAttributes, flags none of them as optional.
     */
    protected void __initialize() {
        __initializeComponents(7);
    }
    
    protected int __getNbRootComponents() {
        return(7); 
    }  
    
    /**
     * Each case creates its alternative only when getAsn1Type returns null for that slot and
     * registers it, so later calls reuse the instance; indexes outside 0..6 return null.
     */
    protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int index) {
        com.quavavo.asn1RT.type.Asn1Type ret = null;
        switch(index) {
            case 0: 
                if ((ret = getAsn1Type(0)) == null) {
                    ret = new _pathEndPointAngle();
                    __setComponentTypeInstance(0,ret);
                }
                break;
            case 1: 
                if ((ret = getAsn1Type(1)) == null) {
                    ret = new _laneCrownPointCenter();
                    __setComponentTypeInstance(1,ret);
                }
                break;
            case 2: 
                if ((ret = getAsn1Type(2)) == null) {
                    ret = new _laneCrownPointLeft();
                    __setComponentTypeInstance(2,ret);
                }
                break;
            case 3: 
                if ((ret = getAsn1Type(3)) == null) {
                    ret = new _laneCrownPointRight();
                    __setComponentTypeInstance(3,ret);
                }
                break;
            case 4: 
                if ((ret = getAsn1Type(4)) == null) {
                    ret = new _laneAngle();
                    __setComponentTypeInstance(4,ret);
                }
                break;
            case 5: 
                if ((ret = getAsn1Type(5)) == null) {
                    ret = new _speedLimits();
                    __setComponentTypeInstance(5,ret);
                }
                break;
            case 6: 
                if ((ret = getAsn1Type(6)) == null) {
                    ret = new _regional();
                    __setComponentTypeInstance(6,ret);
                }
                break;
        }
        return(ret);
    } 
    
    /**
     * Marks index 5 defined before returning the lazily built wrapper, so calling it flags the
     * alternative as present even if the returned list is left empty.
     */
    public _speedLimits speedLimits() {
        __setComponentIsDefined(5);
        return((_speedLimits) __instantiateTypeByIndex(5));
    }  
    
    /**
     * Reads the flag that speedLimits() sets, without creating the component.
     */
    public boolean isSpeedLimitsDefined() {
        return(__isComponentDefined(5));
    } 
    
    public String getTypeName() {
        return("LaneDataAttribute");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    } 
    
    public boolean equals(Object o) {
        if (!(o instanceof LaneDataAttribute)) {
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
    
    public class _pathEndPointAngle extends org.solsavan.generated.dsrc.DeltaAngle {
     public String getTypeName() {
        return("pathEndPointAngle");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _laneCrownPointCenter extends org.solsavan.generated.dsrc.RoadwayCrownAngle {
     public String getTypeName() {
        return("laneCrownPointCenter");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _laneCrownPointLeft extends org.solsavan.generated.dsrc.RoadwayCrownAngle {
     public String getTypeName() {
        return("laneCrownPointLeft");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _laneCrownPointRight extends org.solsavan.generated.dsrc.RoadwayCrownAngle {
     public String getTypeName() {
        return("laneCrownPointRight");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _laneAngle extends org.solsavan.generated.dsrc.MergeDivergeNodeAngle {
     public String getTypeName() {
        return("laneAngle");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    public class _speedLimits extends org.solsavan.generated.dsrc.SpeedLimitList {
     public String getTypeName() {
        return("speedLimits");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    }      
    }
    
    /**
     * A SEQUENCE OF whose size bounds come from getLowerSize and getUpperSize below: at least 1
     * and at most 4 elements.
     */
    public class _regional extends com.quavavo.asn1RT.type.Asn1SequenceOfType {
        /**
         * Unlike newElement, this appends the new element to the list before returning it.
         */
        protected com.quavavo.asn1RT.type.Asn1Type __instantiateType() {
        _element_ ret = new _element_();
        __addNewElementInstance(ret);
        return(ret);
    } 
    
    /**
     * Builds a detached element that is not in the list; to add it, include it in a list passed to
     * setAsn1TypeList.
     */
    public _element_ newElement() {
        return(new _element_());
    }  
    
    public Asn1Type newAsn1Type() {
        return(newElement());
    }  
    
    /**
     * Replaces the contents. clear() always runs first, so a null list leaves the list empty, and
     * only _element_ entries are kept while others are dropped silently. Example: [e1, "x", null,
     * e2] yields e1 then e2, since instanceof is false for the string and for null.
     */
    public void setAsn1TypeList(List list) {
        clear();
        if (list  != null) {
            Object o;
            for (int i=0;i<list.size();i++) {
                if ((o = list.get(i)) instanceof _element_) {
                    __addNewElementInstance((Asn1Type) o);
                }
            }
        }
    } 
    
    public String getTypeName() {
        return("regional");
    }
    
    public String getReferenceTypeName() {
        return (super.getTypeName());
    } 
    
    /**
     * Returns false, so the 1..4 size range is reported as not extensible for PER.
     */
    protected boolean __isPerConstraintExtensible() {
        return(false); 
    }     
    
    /**
     * Consults ETSI_APIFactory on every call, so toggling the flag takes effect on existing
     * objects; when the flag is off it returns null.
     */
    protected com.quavavo.asn1RT.IDecoder __getPostDecoder() {
        return(ETSI_APIFactory.isPostDecoderEnabled() ? ETSI_APIFactory.getPostDecoder() : null); 
    }     
    
    /**
     * Same pattern for encoding: the factory's pre-encoder when enabled, otherwise null.
     */
    protected com.quavavo.asn1RT.IEncoder __getPreEncoder() {
        return(ETSI_APIFactory.isPreEncoderEnabled() ? ETSI_APIFactory.getPreEncoder() : null); 
    }     
    
    /**
     * Reports the same flag __getPostDecoder checks, so both hooks agree on whether post-decoding
     * is active.
     */
    protected boolean __isPostDecoding() {
        return(ETSI_APIFactory.isPostDecoderEnabled()); 
    }     
    
    public long getUpperSize() {
        return(4); 
    }     
    
    public long getLowerSize() {
        return(1); 
    }     
    
     /**
      * Each entry is a two-slot sequence of region id and extension value, neither marked
      * optional; its getTypeName returns null, while getReferenceTypeName still gives the parent's
      * name.
      */
     public class _element_ extends com.quavavo.asn1RT.type.Asn1SequenceType {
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
    
    /**
     * Marks slot 0 defined and returns the id, creating it if needed; _regExtValue calls this to
     * read the id it matches on.
     */
    public _regionId regionId() {
        __setComponentIsDefined(0);
        return((_regionId) __instantiateTypeByIndex(0));
    }  
    
    public String getTypeName() {
        return(null);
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
            * Skips all work when typeValue() is already set. Otherwise it resolves with the first
            * non-null typeNames entry whose paired regionIds entry equals regionId() and returns
            * at once; if no entry matches, the content stays unresolved.
            */
           public void resolveContent() {
            if (typeValue() == null) {
                int j;
                for (j=0; j < org.solsavan.generated.region.Reg_LaneDataAttribute_objectSet.typeNames.length - 1; j++)  {
                   if (regionId().hasEqualValue(org.solsavan.generated.region.Reg_LaneDataAttribute_objectSet.regionIds[j]) && (org.solsavan.generated.region.Reg_LaneDataAttribute_objectSet.typeNames[j] != null)){
                        resolveContent(org.solsavan.generated.region.Reg_LaneDataAttribute_objectSet.typeNames[j]);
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
}

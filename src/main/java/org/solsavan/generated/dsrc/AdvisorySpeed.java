/*
 * Describes an ASN.1 SEQUENCE for an advisory speed with six root components: a required type at
 * index 0 and optional speed, confidence, distance, class and regional entries at indices 1 to 5.
 * __instantiateTypeByIndex creates each component object lazily and caches it. The getters mark a
 * component defined before fetching it. The regional component is a SEQUENCE OF holding 1 to 4
 * elements, and each element pairs a region id with an extension value. That value can pick its
 * content type by matching the id against Reg_AdvisorySpeed_objectSet. Unlike the DENM containers,
 * the nested classes here are inner classes tied to an enclosing instance.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.its_container.SpeedConfidence;
import org.solsavan.generated.region.Reg_AdvisorySpeed_objectSet;

public class AdvisorySpeed extends Asn1SequenceType 
{
    /**
     * Five bits for the five optional components, indices 1 to 5. Index 0 is required, so the
     * width is one less than the component count of 6.
     */
    private BitString optDefBits;
    
    public AdvisorySpeed() 
    {
        optDefBits = new BitString(5);
    }

    protected BitString __getRootOptDefDescriptor() 
    {
        return optDefBits;
    }

    protected void __initialize() 
    {
        // Index 0 is not marked optional; this is why the required count is 1 and the optional
        // bitmap is 5 wide.
        __initializeComponents(6);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
    }

    protected Asn1Type __instantiateTypeByIndex(int index) 
    {
        Asn1Type asn1TypeInstance = null;
        // Lazy creation: the cached instance from getAsn1Type is reused, and a new one is stored
        // only on the first request. Indices outside 0–5 return null.
        switch (index)
        {
            case 0:
                asn1TypeInstance = getAsn1Type(0);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _type();
                    __setComponentTypeInstance(0, asn1TypeInstance);
                }
                break;
            case 1:
                asn1TypeInstance = getAsn1Type(1);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _speed();
                    __setComponentTypeInstance(1, asn1TypeInstance);
                }
                break;
            case 2:
                asn1TypeInstance = getAsn1Type(2);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _confidence();
                    __setComponentTypeInstance(2, asn1TypeInstance);
                }
                break;
            case 3:
                asn1TypeInstance = getAsn1Type(3);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _distance();
                    __setComponentTypeInstance(3, asn1TypeInstance);
                }
                break;
            case 4:
                asn1TypeInstance = getAsn1Type(4);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _class_();
                    __setComponentTypeInstance(4, asn1TypeInstance);
                }
                break;
            case 5:
                asn1TypeInstance = getAsn1Type(5);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _regional();
                    __setComponentTypeInstance(5, asn1TypeInstance);
                }
                break;
        }
        return asn1TypeInstance;
    }

    /**
     * Marks the optional distance defined before returning it, so calling the getter alone makes
     * distance present.
     */
    public _distance getDistance()
    {
        __setComponentIsDefined(3);
        return (_distance) __instantiateTypeByIndex(3);
    }

    public boolean equals(Object value)
    {
      if (!(value instanceof AdvisorySpeed)) 
      {
        return false;
      }
      return super.equals(value);
    }

    /**
     * This goes through getDistance, so reading the numeric value also marks distance defined and
     * creates it if it was absent.
     */
    public long getDistanceValue() 
    {
      return getDistance().longValue();
    }

    /**
     * Reads the required type component through getType, which also sets its defined flag.
     */
    public int getTypeValue() 
    {
      return getType().intValue();
    }

    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    /**
     * This checks the flag without side effects, unlike getSpeed, which sets it.
     */
    public boolean isSpeedDefined()
    {
        return __isComponentDefined(1);
    }

    public _speed getSpeed()
    {
        __setComponentIsDefined(1);
        return (_speed) __instantiateTypeByIndex(1);
    }

    public _type getType()
    {
        __setComponentIsDefined(0);
        return (_type) __instantiateTypeByIndex(0);
    }

    protected int __getNbRootComponents()
    {
        return 6;
    }

    public String getTypeName()
    {
        return "AdvisorySpeed";
    }

    /**
     * This returns true, as SituationContainer does; StationaryVehicleContainer does not override
     * it.
     */
    public boolean isExtensible()
    {
        return true;
    }

    /**
     * The nested classes here are non-static inner classes, so each instance needs an enclosing
     * AdvisorySpeed. __instantiateTypeByIndex supplies that implicitly through this.
     */
    public class _type extends AdvisorySpeedType
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "type";
        }

        public _type()
        {
        }
    }


    public class _speed extends SpeedAdvice
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "speed";
        }

        public _speed()
        {
        }
    }


    public class _confidence extends SpeedConfidence
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "confidence";
        }

        public _confidence()
        {
        }
    }


    public class _distance extends ZoneLength
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "distance";
        }

        public _distance()
        {
        }
    }


    /**
     * The Java class is named _class_ because class is a reserved word, while getTypeName still
     * reports the ASN.1 name "class".
     */
    public class _class_ extends RestrictionClassID
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "class";
        }

        public _class_()
        {
        }
    }


    /**
     * A SEQUENCE OF _element_ entries, bounded by getLowerSize and getUpperSize to between 1 and 4
     * entries.
     */
    public class _regional extends Asn1SequenceOfType 
    {
        
        public _regional() 
        {
        }

        protected IDecoder __getPostDecoder() 
        {
          // A decoder is returned only while ETSI_APIFactory reports post-decoding enabled;
          // otherwise it returns null. __getPreEncoder follows the same pattern for encoding.
          return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
        }        

        protected IEncoder __getPreEncoder() 
        {
          return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
        }        

        /**
         * Unlike createElement, this also registers the new element in the list before returning
         * it, so each call grows the sequence by one.
         */
        protected Asn1Type __instantiateType() 
        {
            _element_ tmp_type = new _element_();
            __addNewElementInstance(tmp_type);
            return tmp_type;
        }

        protected boolean __isPostDecoding() 
        {
          return ETSI_APIFactory.isPostDecodingEnabled();
        }        

        /**
         * The element returned here is not added to the list; a caller has to add it, for example
         * through setAsn1TypeList.
         */
        public _element_ createElement()
        {
            return new _element_();
        }

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public Asn1Type newAsn1Type()
        {
            return createElement();
        }

        /**
         * Replaces the whole content. A null list leaves the sequence empty, and entries that are
         * not _element_ are skipped without error; for example, a list of three items with one
         * String yields two elements.
         */
        public void setAsn1TypeList(List list)
        {
            clear();
            if (list != null)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    Object obj = list.get(i);
                    if (obj instanceof _element_)
                    {
                        __addNewElementInstance((Asn1Type)obj);
                    }
                }

            }
        }

        protected boolean __isPerConstraintExtensible()
        {
            // Returning false marks the 1..4 size constraint as not extensible for PER.
            return false;
        }

        public long getLowerSize()
        {
            return 1L;
        }

        public String getTypeName()
        {
            return "regional";
        }

        public long getUpperSize()
        {
            return 4L;
        }

        /**
         * One regional extension entry; it calls no __setComponentIsOptional, so both regionId and
         * regExtValue are required.
         */
        public class _element_ extends Asn1SequenceType 
        {
            
            public _element_() 
            {
            }

            protected void __initialize() 
            {
                __initializeComponents(2);
            }

            /**
             * This uses the same lazy create-and-cache pattern as the outer SEQUENCE, for indices
             * 0 and 1 only; any other index returns null.
             */
            protected Asn1Type __instantiateTypeByIndex(int index) 
            {
                Asn1Type asn1TypeInstance = null;
                switch (index)
                {
                    case 0:
                        asn1TypeInstance = getAsn1Type(0);
                        if (asn1TypeInstance == null)
                        {
                            asn1TypeInstance = new _regionId();
                            __setComponentTypeInstance(0, asn1TypeInstance);
                        }
                        break;
                    case 1:
                        asn1TypeInstance = getAsn1Type(1);
                        if (asn1TypeInstance == null)
                        {
                            asn1TypeInstance = new _regExtValue();
                            __setComponentTypeInstance(1, asn1TypeInstance);
                        }
                        break;
                }
                return asn1TypeInstance;
            }

            /**
             * Marks regionId defined as a side effect, which also happens when resolveContent
             * calls it.
             */
            public _regionId getRegionId()
            {
                __setComponentIsDefined(0);
                return (_regionId) __instantiateTypeByIndex(0);
            }

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            protected int __getNbRootComponents()
            {
                return 2;
            }

            /**
             * This element type has no name of its own, so it returns null.
             */
            public String getTypeName()
            {
                return null;
            }

            /**
             * Inner to _element_, so resolveContent can read the sibling regionId through
             * _element_.this.
             */
            public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type
            {

                public String getReferenceTypeName()
                {
                    return super.getTypeName();
                }

                // Picks the content type whose region id matches this element's regionId
                public void resolveContent()
                {
                    // Content already chosen, whether by decoding or by an earlier call, is kept
                    // and never replaced.
                    if (typeValue() != null)
                        return;
                    // regionIds and typeNames are parallel arrays indexed by i, and the scan stops
                    // before the last index of typeNames.
                    for (int i = 0; i < Reg_AdvisorySpeed_objectSet.typeNames.length - 1; i++)
                    {
                        // An entry is skipped when its region id differs or its type name is null.
                        // Because of the break below, the first matching entry wins.
                        if (!_element_.this.getRegionId().hasEqualValue(Reg_AdvisorySpeed_objectSet.regionIds[i]) || Reg_AdvisorySpeed_objectSet.typeNames[i] == null)
                            continue;
                        resolveContent(Reg_AdvisorySpeed_objectSet.typeNames[i]);
                        break;
                    }

                }

                public String getTypeName()
                {
                    return "regExtValue";
                }

                public _regExtValue()
                {
                }
            }


            /**
             * Wraps the object-class id type; its value selects the matching entry in
             * Reg_AdvisorySpeed_objectSet.regionIds.
             */
            public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id
            {

                public String getReferenceTypeName()
                {
                    return super.getTypeName();
                }

                public String getTypeName()
                {
                    return "regionId";
                }

                public _regionId()
                {
                }
            }


        }

    }


}

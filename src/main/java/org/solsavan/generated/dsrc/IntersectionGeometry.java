/*
 * Represents an extensible ASN.1 sequence of nine intersection geometry components, built on the
 * runtime's Asn1SequenceType. __instantiateTypeByIndex creates the nested wrapper for an index
 * only when getAsn1Type has none, registers it with __setComponentTypeInstance, and returns that
 * same object on later calls. Each public get...Component accessor flags its index defined and
 * then goes through that method, so fetching a component also marks it present. The regional list
 * holds one to four entries, each pairing a region id with a value whose type is looked up in
 * Reg_IntersectionGeometry_objectSet by that id.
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
import org.solsavan.generated.region.Reg_IntersectionGeometry_objectSet;

public class IntersectionGeometry extends Asn1SequenceType {

    /**
     * Five bits, matching the five components that __initialize marks optional; the base class
     * reads it through __getRootOptDefDescriptor.
     */
    private BitString rootOptDefBits = new BitString(5);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    @Override
    protected void __initialize() {
        // initialize components
        __initializeComponents(9);
        // Indices follow the cases in __instantiateTypeByIndex: name, laneWidth, speedLimits,
        // preemptPriorityData and regional are optional, while id, revision, refPoint and laneSet
        // are not marked.
        __setComponentIsOptional(0);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
        __setComponentIsOptional(7);
        __setComponentIsOptional(8);
    }

    /**
     * Maps each index from 0 to 8 to its wrapper type and reuses an existing instance; an index
     * outside that range matches no case and returns null.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(int index) {
        Asn1Type __comp = null;
        switch (index) {
        case 0: {
            __comp = getAsn1Type(0);
            if (__comp == null) {
                __comp = new _name();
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
        case 2: {
            __comp = getAsn1Type(2);
            if (__comp == null) {
                __comp = new _revision();
                __setComponentTypeInstance(2, __comp);
            }
            break;
        }
        case 3: {
            __comp = getAsn1Type(3);
            if (__comp == null) {
                __comp = new _refPoint();
                __setComponentTypeInstance(3, __comp);
            }
            break;
        }
        case 4: {
            __comp = getAsn1Type(4);
            if (__comp == null) {
                __comp = new _laneWidth();
                __setComponentTypeInstance(4, __comp);
            }
            break;
        }
        case 5: {
            __comp = getAsn1Type(5);
            if (__comp == null) {
                __comp = new _speedLimits();
                __setComponentTypeInstance(5, __comp);
            }
            break;
        }
        case 6: {
            __comp = getAsn1Type(6);
            if (__comp == null) {
                __comp = new _laneSet();
                __setComponentTypeInstance(6, __comp);
            }
            break;
        }
        case 7: {
            __comp = getAsn1Type(7);
            if (__comp == null) {
                __comp = new _preemptPriorityData();
                __setComponentTypeInstance(7, __comp);
            }
            break;
        }
        case 8: {
            __comp = getAsn1Type(8);
            if (__comp == null) {
                __comp = new _regional();
                __setComponentTypeInstance(8, __comp);
            }
            break;
        }
        }
        return __comp;
    }


    /**
     * Tests the same index 5 that getSpeedLimitsComponent flags, so call this before that getter
     * when only reading, or the check turns true as a side effect.
     */
    public boolean hasSpeedLimits(){
        return __isComponentDefined(5);
    }
    /**
     * The instanceof test also rejects null before the base comparison runs.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof IntersectionGeometry))
            return false;
        return super.equals(obj);
    }
    /**
     * Flags id (index 1) defined before fetching it, so on a fresh object this both creates the
     * IntersectionReferenceID wrapper and makes it part of the value; the other getters keep the
     * same order.
     */
    public _id getIdComponent() {
        __setComponentIsDefined(1);
        return (_id)__instantiateTypeByIndex(1);
    }
    public _laneSet getLaneSetComponent() {
        __setComponentIsDefined(6);
        return (_laneSet)__instantiateTypeByIndex(6);
    }
    public String getReferenceTypeName() {
        return super.getTypeName();
    }
    public _refPoint getRefPointComponent() {
        __setComponentIsDefined(3);
        return (_refPoint)__instantiateTypeByIndex(3);
    }
    public _speedLimits getSpeedLimitsComponent() {
        __setComponentIsDefined(5);
        return (_speedLimits)__instantiateTypeByIndex(5);
    }

    @Override
    protected int __getNbRootComponents() {
        // Matches the count given to __initializeComponents and the nine switch cases, which must
        // stay in step.
        return 9;
    }

    @Override
    public String getTypeName() {
        return "IntersectionGeometry";
    }

    @Override
    public boolean isExtensible() {
        return true;
    }
    /**
     * Size-bounded list of region extension entries; as an inner class, each instance is tied to
     * the IntersectionGeometry that created it.
     */
    public class _regional extends Asn1SequenceOfType {

    
        /**
         * Returns a new entry on every call without adding it to the list.
         */
        public _element_ getElementComponent(){
            return new _element_();
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }
        @Override
        public Asn1Type newAsn1Type() {
            return getElementComponent();
        }
        /**
         * Replaces the whole content: the list is cleared first, null leaves it empty, and items
         * that are not _element_ are skipped without error, so an element, a String and another
         * element yield two entries.
         */
        @Override
        public void setAsn1TypeList(List asn1TypeList) {
            clear();
            if (asn1TypeList == null)
                return;
            for (int i = 0; i < asn1TypeList.size(); i++) {
                Object obj = asn1TypeList.get(i);
                if (obj instanceof _element_) {
                    __addNewElementInstance((Asn1Type)obj);
                }
            }
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            return false;
        }
    
        @Override
        public String getTypeName() {
            return "regional";
        }
        /**
         * With getUpperSize this allows one to four entries, and __isPerConstraintExtensible
         * returning false keeps that range closed.
         */
        @Override
        public long getLowerSize() {
            return 1;
        }
        @Override
        public long getUpperSize() {
            return 4;
        }
        /**
         * Returns null unless ETSI_APIFactory reports post-decoding enabled, in step with
         * __isPostDecoding; __getPreEncoder follows the same pattern.
         */
        @Override
        protected IDecoder __getPostDecoder() {
            IDecoder m = null;
            if (ETSI_APIFactory.isPostDecoderEnabled()) {
                m = ETSI_APIFactory.getPostDecoder();
            }
            return m;
        }
        /**
         * Appends the new entry with __addNewElementInstance before returning it, whereas
         * newAsn1Type only creates one.
         */
        @Override
        protected Asn1Type __instantiateType() {
            Asn1Type inst = new _element_();
            __addNewElementInstance(inst);
            return inst;
        }
        @Override
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoderEnabled();
        }
        @Override
        protected IEncoder __getPreEncoder() {
            IEncoder m = null;
            if (ETSI_APIFactory.isPreEncoderEnabled()) {
                m = ETSI_APIFactory.getPreEncoder();
            }
            return m;
        }
        /**
         * One list entry with two components, regionId at index 0 and regExtValue at index 1,
         * neither marked optional.
         */
        public class _element_ extends Asn1SequenceType {
        
            @Override
            protected void __initialize() {
                // initialize components
                __initializeComponents(2);
            }
        
            @Override
            protected Asn1Type __instantiateTypeByIndex(int index) {
                Asn1Type __comp = null;
                switch (index) {
                case 0: {
                    __comp = getAsn1Type(0);
                    if (__comp == null) {
                        __comp = new _regionId();
                        __setComponentTypeInstance(0, __comp);
                    }
                    break;
                }
                case 1: {
                    __comp = getAsn1Type(1);
                    if (__comp == null) {
                        __comp = new _regExtValue();
                        __setComponentTypeInstance(1, __comp);
                    }
                    break;
                }
                }
                return __comp;
            }
        
            public _regionId getRegionIdComponent() {
                __setComponentIsDefined(0);
                return (_regionId)__instantiateTypeByIndex(0);
            }
            public String getReferenceTypeName() {
                return super.getTypeName();
            }

            @Override
            protected int __getNbRootComponents() {
                return 2;
            }

            @Override
            public String getTypeName() {
                return null;
            }
            /**
             * Its concrete type depends on the sibling regionId, which this inner class reaches
             * through the enclosing _element_.
             */
            public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

                public String getReferenceTypeName() {
                    return super.getTypeName();
                }

                /**
                 * Acts only while no type is set. It walks regionIds and typeNames in step by
                 * index and stops at the first index whose region id equals this entry's regionId
                 * and whose name is not null; a match at index 2 with a null typeNames[2] keeps
                 * scanning, and a later match at index 3 with a name resolves to typeNames[3].
                 * With no usable match the content stays unresolved.
                 */
                @Override
                public void resolveContent() {
                    if(this.typeValue() == null) {
                        for(int i = 0 ; i < Reg_IntersectionGeometry_objectSet.typeNames.length - 1;  i++){
                            // The enclosing entry's getter flags regionId defined and creates it
                            // if absent, so the comparison always has an object.
                            if(getRegionIdComponent().hasEqualValue(Reg_IntersectionGeometry_objectSet.regionIds[i])){
                                if(Reg_IntersectionGeometry_objectSet.typeNames[i] != null){
                                    this.resolveContent(Reg_IntersectionGeometry_objectSet.typeNames[i]);
                                    return;
                                }
                            }
                        }
                    }
                }

                public String getTypeName() {
                    return "regExtValue";
                }

            }
            public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {


                public String getReferenceTypeName() {
                    return super.getTypeName();
                }

                public String getTypeName() {
                    return "regionId";
                }
            }
        }
    }
    /**
     * The wrappers from here down only rename the type they extend: getTypeName gives the
     * component's field name, and getReferenceTypeName gives the name the extended type reports.
     */
    public class _preemptPriorityData extends PreemptPriorityList {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "preemptPriorityData";
        }
    }
    public class _laneSet extends LaneList {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "laneSet";
        }
    }
    public class _speedLimits extends SpeedLimitList {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "speedLimits";
        }
    }
    public class _laneWidth extends LaneWidth {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "laneWidth";
        }
    }
    public class _refPoint extends Position3D {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "refPoint";
        }
    }
    public class _revision extends MsgCount {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "revision";
        }
    }
    /**
     * Extends IntersectionReferenceID, so getIdComponent returns an object offering getId,
     * getRegion, hasRegion and their setters.
     */
    public class _id extends IntersectionReferenceID {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "id";
        }
    }
    public class _name extends DescriptiveName {


        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public String getTypeName() {
            return "name";
        }
    }
    
}

/*
 * Models an extensible ASN.1 SEQUENCE of ten lane components, seven of them optional, on top of
 * Asn1SequenceType. __instantiateTypeByIndex creates components lazily and caches them by index.
 * The typed getters route through it and also mark the component defined, which is the state
 * hasConnectsTo and hasIngressApproach later test. Most components are thin subclasses that only
 * rename an existing type. regional is a size-limited list of region id and extension value pairs,
 * and the value's type is looked up in Reg_GenericLane_objectSet. The nested classes are inner,
 * not static, so each instance is tied to an enclosing GenericLane.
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
import org.solsavan.generated.region.Reg_GenericLane_objectSet;

public class GenericLane extends Asn1SequenceType {

    /**
     * Its length equals the seven indices that __initialize marks optional: 1, 2, 3, 5, 7, 8 and
     * 9.
     */
    private BitString rootOptDefBits = new BitString(7);

    /**
     * Reports whether slot 7 is defined without creating it. Calling getConnectsTo instead would
     * mark the slot defined, so test presence with this method first.
     */
    public boolean hasConnectsTo() {
            return __isComponentDefined(7);
    }
    /**
     * Same presence test for slot 2; getIngressApproach and getIngressApproachValue would both
     * mark it defined.
     */
    public boolean hasIngressApproach() {
            return __isComponentDefined(2);
    }
    public boolean isExtensible() {
        return true;
    }

    protected int __getNbRootComponents() {
        return 10;
    }

    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    /**
     * Indices 0, 4 and 6 (laneID, laneAttributes, nodeList) stay mandatory. The slot numbers must
     * line up with the cases in __instantiateTypeByIndex and with the fixed indices the getters
     * below use.
     */
    protected void __initialize() {
        __initializeComponents(10);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(5);
        __setComponentIsOptional(7);
        __setComponentIsOptional(8);
        __setComponentIsOptional(9);
    }

    /**
     * Each case looks up the cached component first and builds and registers a new instance only
     * when none exists, so repeated calls for ix 6 return the same _nodeList. Because the
     * component classes are inner classes, constructing them here binds them to this GenericLane.
     * Indices outside 0..9 return null.
     */
    protected Asn1Type __instantiateTypeByIndex(int ix) {
        Asn1Type typeValue ;

        switch (ix) {
            case 0: 
                typeValue = getAsn1Type(0);
                if (typeValue == null) {
                    typeValue = new _laneID();
                    __setComponentTypeInstance(0, typeValue);
                }                
                break;
            case 1: 
                typeValue = getAsn1Type(1);
                if (typeValue == null) {
                    typeValue = new _name();
                    __setComponentTypeInstance(1, typeValue);
                }                
                break;
            case 2: 
                typeValue = getAsn1Type(2);
                if (typeValue == null) {
                    typeValue = new _ingressApproach();
                    __setComponentTypeInstance(2, typeValue);
                }                
                break;
            case 3: 
                typeValue = getAsn1Type(3);
                if (typeValue == null) {
                    typeValue = new _egressApproach();
                    __setComponentTypeInstance(3, typeValue);
                }                
                break;
            case 4: 
                typeValue = getAsn1Type(4);
                if (typeValue == null) {
                    typeValue = new _laneAttributes();
                    __setComponentTypeInstance(4, typeValue);
                }                
                break;
            case 5: 
                typeValue = getAsn1Type(5);
                if (typeValue == null) {
                    typeValue = new _maneuvers();
                    __setComponentTypeInstance(5, typeValue);
                }                
                break;
            case 6: 
                typeValue = getAsn1Type(6);
                if (typeValue == null) {
                    typeValue = new _nodeList();
                    __setComponentTypeInstance(6, typeValue);
                }                
                break;
            case 7: 
                typeValue = getAsn1Type(7);
                if (typeValue == null) {
                    typeValue = new _connectsTo();
                    __setComponentTypeInstance(7, typeValue);
                }                
                break;
            case 8: 
                typeValue = getAsn1Type(8);
                if (typeValue == null) {
                    typeValue = new _overlays();
                    __setComponentTypeInstance(8, typeValue);
                }                
                break;
            case 9: 
                typeValue = getAsn1Type(9);
                if (typeValue == null) {
                    typeValue = new _regional();
                    __setComponentTypeInstance(9, typeValue);
                }                
                break;
            default:
                typeValue = null;
                break;
        }
        return typeValue;
    }

    /**
     * Marks slot 7 defined before fetching, so merely reading connectsTo makes the optional
     * component present. The cast holds because case 7 only ever stores a _connectsTo.
     */
    public _connectsTo getConnectsTo( ) {
            __setComponentIsDefined(7);
            return ((_connectsTo)__instantiateTypeByIndex(7));
    }
    /**
     * Rejects null and other classes; subclasses of GenericLane pass the check and the runtime
     * compares them.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof GenericLane)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * Goes through getIngressApproach, so reading the number also marks optional slot 2 defined.
     */
    public long getIngressApproachValue() {
            return getIngressApproach().longValue();
    }

    public long getLaneIDValue() {
            return getLaneID().longValue();
    }

    public String getReferenceTypeName() { 
        return super.getTypeName();
    }

    public _ingressApproach getIngressApproach( ) {
            __setComponentIsDefined(2);
            return ((_ingressApproach)__instantiateTypeByIndex(2));
    }
    public _laneAttributes getLaneAttributes( ) {
            __setComponentIsDefined(4);
            return ((_laneAttributes)__instantiateTypeByIndex(4));
    }
    public _laneID getLaneID( ) {
            __setComponentIsDefined(0);
            return ((_laneID)__instantiateTypeByIndex(0));
    }
    public _nodeList getNodeList( ) {
            __setComponentIsDefined(6);
            return ((_nodeList)__instantiateTypeByIndex(6));
    }

    public String getTypeName() { 
        return "GenericLane";
    }

    /**
     * This one-line subclass and its siblings below keep their parent type's behaviour and change
     * only getTypeName, while getReferenceTypeName still exposes the parent's name.
     */
    public class _connectsTo extends ConnectsToList {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "connectsTo";
        }

    }

    public class _nodeList extends NodeListXY {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "nodeList";
        }

    }

    public class _egressApproach extends ApproachID {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "egressApproach";
        }

    }

    public class _maneuvers extends AllowedManeuvers {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "maneuvers";
        }

    }

    public class _laneAttributes extends LaneAttributes {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "laneAttributes";
        }

    }

    public class _ingressApproach extends ApproachID {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "ingressApproach";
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

    public class _laneID extends LaneID {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "laneID";
        }

    }

    /**
     * Holds one to four _element_ entries with a non-extensible size range, so an empty list or a
     * fifth entry falls outside the bounds. The pre-encoder and post-decoder come from
     * ETSI_APIFactory and are null whenever the matching flag there is off.
     */
    public class _regional extends Asn1SequenceOfType {

        public _element_ newElement( ) {
                return new _element_();
        }    
        protected IDecoder __getPostDecoder( ) {
            return ETSI_APIFactory.isPostDecodingEnabled()?ETSI_APIFactory.getPostDecoder():null;
        }    
        protected IEncoder __getPreEncoder( ) {
            return ETSI_APIFactory.isPreEncodingEnabled()?ETSI_APIFactory.getPreEncoder():null;
        }    
        /**
         * Each call appends a fresh element and returns it, so the list grows by one per call.
         */
        protected Asn1Type __instantiateType() {
            _element_ elementValue = new _element_();
            __addNewElementInstance(elementValue);
            return elementValue;
        }

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        protected boolean __isPostDecoding( ) {
            return ETSI_APIFactory.isPostDecodingEnabled();
        }
        public long getLowerSize() {
            return 1;
        }

        public long getUpperSize() {
            return 4;
        }

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        /**
         * Returns a detached element; unlike __instantiateType, newElement does not add it to the
         * list.
         */
        public Asn1Type newAsn1Type() {
            return newElement();
        }

        /**
         * Replaces the contents. The list is cleared first, a null argument leaves it empty, and
         * entries that are not _element_ instances are dropped without error. For example, a list
         * holding two elements and one String ends with two entries.
         */
        public void setAsn1TypeList(List value) {
            clear();
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    Object obj = value.get(i);
                    if (obj instanceof _element_) {
                        __addNewElementInstance((Asn1Type)obj);
                    }
                }   
            }   
        }

        public String getTypeName() { 
            return "regional";
        }

        /**
         * A two-component sequence with no optional components. Index 0 holds the region id and
         * index 1 holds the extension value, whose type depends on that id.
         */
        public class _element_ extends Asn1SequenceType {

            protected int __getNbRootComponents() {
                return 2;
            }

            protected void __initialize() {
                __initializeComponents(2);
            }

            /**
             * Uses the same lazy create-and-cache pattern as the enclosing sequence, limited to
             * indices 0 and 1.
             */
            protected Asn1Type __instantiateTypeByIndex(int ix) {
                Asn1Type typeValue ;
        
                switch (ix) {
                    case 0: 
                        typeValue = getAsn1Type(0);
                        if (typeValue == null) {
                            typeValue = new _regionId();
                            __setComponentTypeInstance(0, typeValue);
                        }                
                        break;
                    case 1: 
                        typeValue = getAsn1Type(1);
                        if (typeValue == null) {
                            typeValue = new _regExtValue();
                            __setComponentTypeInstance(1, typeValue);
                        }                
                        break;
                    default:
                        typeValue = null;
                        break;
                }
                return typeValue;
            }

            /**
             * Marks slot 0 defined; _regExtValue.resolveContent reaches this method through the
             * enclosing element.
             */
            public _regionId getRegionId( ) {
                    __setComponentIsDefined(0);
                    return ((_regionId)__instantiateTypeByIndex(0));
            }

            public String getReferenceTypeName() { 
                return super.getTypeName();
            }

            public String getTypeName() { 
                return null;
            }

            public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

                // Resolves the content type registered for this element's region id.
                public void resolveContent() {
                    // Runs only while no content type has been chosen, so a second call does
                    // nothing. regionIds and typeNames are parallel arrays. The scan resolves the
                    // first index whose id equals this element's region id and whose name is
                    // non-null; a null name lets it move on to later entries. Calling getRegionId
                    // here also marks the region id defined on the enclosing element.
                    if (typeValue() == null) {
                        for (int i = 0; i < Reg_GenericLane_objectSet.typeNames.length - 1; i++) {
                            if (getRegionId().hasEqualValue(Reg_GenericLane_objectSet.regionIds[i])) {
                                if (Reg_GenericLane_objectSet.typeNames[i] != null) {
                                    resolveContent(Reg_GenericLane_objectSet.typeNames[i]);
                                    break;
                                }
                            }
                        }
                    }
                }

                public String getReferenceTypeName() { 
                    return super.getTypeName();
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
     * Like the other renamed components, overlays changes only the name getTypeName reports and
     * inherits everything else from OverlayLaneList.
     */
    public class _overlays extends OverlayLaneList {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "overlays";
        }

    }

}

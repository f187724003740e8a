/*
 * Models a nine-component extensible sequence for map data whose components are built lazily:
 * __instantiateTypeByIndex creates and caches the wrapper object for an index on first request,
 * and the public getter flags a component as defined before fetching it. Each component is an
 * inner class that extends a shared base type and overrides only the names it reports. The
 * regional component is a list of one to four elements, each pairing a region id with an open-type
 * value whose concrete type is looked up in Reg_MapData_objectSet by that id. Because these are
 * inner classes, the value reaches its sibling id through the enclosing element.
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
import org.solsavan.generated.region.Reg_MapData_objectSet;

public class MapData extends Asn1SequenceType {

    /**
     * Holds one bit per optional root component: indices 0 and 2 through 8 are marked optional in
     * __initialize, which gives the eight bits here. If an optional component is added or removed,
     * this width has to change with it.
     */
    private BitString optDefaultBits = new BitString(8);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return optDefaultBits;
    }

    @Override
    protected void __initialize() {
        // Declares all nine root components, and only index 1 (msgIssueRevision) is left without
        // __setComponentIsOptional, so it is the single mandatory one. This count must agree with
        // __getNbRootComponents and with the cases in __instantiateTypeByIndex.
        __initializeComponents(9);
        __setComponentIsOptional(0);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
        __setComponentIsOptional(6);
        __setComponentIsOptional(7);
        __setComponentIsOptional(8);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(final int index) {
        Asn1Type type = null;
        // Each case returns the instance already stored for the index if there is one; otherwise
        // it creates the matching inner-class wrapper and stores it, so repeated calls hand back
        // the same object. An index outside 0 to 8 matches no case and yields null.
        switch (index) {
        case 0:
            type = getAsn1Type(0);
            if (type == null) {
                type = new _timeStamp();
                __setComponentTypeInstance(0, type);
            }
            break;
        case 1:
            type = getAsn1Type(1);
            if (type == null) {
                type = new _msgIssueRevision();
                __setComponentTypeInstance(1, type);
            }
            break;
        case 2:
            type = getAsn1Type(2);
            if (type == null) {
                type = new _layerType();
                __setComponentTypeInstance(2, type);
            }
            break;
        case 3:
            type = getAsn1Type(3);
            if (type == null) {
                type = new _layerID();
                __setComponentTypeInstance(3, type);
            }
            break;
        case 4:
            type = getAsn1Type(4);
            if (type == null) {
                type = new _intersections();
                __setComponentTypeInstance(4, type);
            }
            break;
        case 5:
            type = getAsn1Type(5);
            if (type == null) {
                type = new _roadSegments();
                __setComponentTypeInstance(5, type);
            }
            break;
        case 6:
            type = getAsn1Type(6);
            if (type == null) {
                type = new _dataParameters();
                __setComponentTypeInstance(6, type);
            }
            break;
        case 7:
            type = getAsn1Type(7);
            if (type == null) {
                type = new _restrictionList();
                __setComponentTypeInstance(7, type);
            }
            break;
        case 8:
            type = getAsn1Type(8);
            if (type == null) {
                type = new _regional();
                __setComponentTypeInstance(8, type);
            }
            break;
        }
        return type;
    }

    /**
     * Tests presence without creating anything, unlike getIntersections, which flags component 4
     * as defined as a side effect. Call this first when you only need to know whether
     * intersections were set or decoded.
     */
    public boolean hasIntersections() {
    	return __isComponentDefined(4);
    }

    @Override
    public boolean equals(Object object) {
        // Rejects null and objects of any other class before the base comparison, so another
        // sequence type with equal component values never equals a MapData.
        if (!(object instanceof MapData)) {
            return false;
        }
        return super.equals(object);
    }

    /**
     * Calls __setComponentIsDefined(4) before instantiating, so even reading intersections through
     * this getter makes the optional component count as present afterwards.
     */
    public _intersections getIntersections() {
        __setComponentIsDefined(4);
        return (_intersections)__instantiateTypeByIndex(4);
    }

    @Override
    public String getReferenceTypeName() {
        // Returns the base class's type name, while getTypeName below always returns the fixed
        // "MapData".
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        return 9;
    }

    @Override
    public String getTypeName() {
        return "MapData";
    }

    @Override
    public boolean isExtensible() {
        return true;
    }

    /**
     * Like the other single-component wrappers in this class, this one keeps the inherited value
     * handling of MsgCount and changes only the reported names. getTypeName gives
     * "msgIssueRevision", and getReferenceTypeName gives MsgCount's own type name.
     */
    public class _msgIssueRevision extends MsgCount {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "msgIssueRevision";
        }
    }

    public class _dataParameters extends DataParameters {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "dataParameters";
        }
    }

    public class _restrictionList extends RestrictionClassList {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "restrictionList";
        }
    }

    public class _layerType extends LayerType {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "layerType";
        }
    }

    public class _layerID extends LayerID {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "layerID";
        }
    }

    public class _roadSegments extends RoadSegmentList {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "roadSegments";
        }
    }

    public class _intersections extends IntersectionGeometryList {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "intersections";
        }
    }

    /**
     * Holds the regional extension entries, limited to between one and four elements; each element
     * is an _element_ that holds a region id and a value.
     */
    public class _regional extends Asn1SequenceOfType {

        @Override
        public long getLowerSize() {
            return 1;
        }

        @Override
        public long getUpperSize() {
            return 4;
        }

        /**
         * Returning false marks the 1 to 4 size range above as a fixed constraint with no
         * extension.
         */
        @Override
        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        /**
         * Two-component element with no optional parts: index 0 is the region id, and index 1 is
         * the open-type value resolved from it.
         */
        public class _element_ extends Asn1SequenceType {

            @Override
            protected void __initialize() {
                __initializeComponents(2);
            }

            @Override
            protected Asn1Type __instantiateTypeByIndex(final int index) {
                Asn1Type type = null;
                switch (index) {
                case 0:
                    type = getAsn1Type(0);
                    if (type == null) {
                        type = new _regionId();
                        __setComponentTypeInstance(0, type);
                    }
                    break;
                case 1:
                    type = getAsn1Type(1);
                    if (type == null) {
                        type = new _regExtValue();
                        __setComponentTypeInstance(1, type);
                    }
                    break;
                }
                return type;
            }

            /**
             * Also marks the id as defined. regExtValue's resolveContent calls this, so resolving
             * the value flags the id as present too.
             */
            public _regionId getRegionId() {
                __setComponentIsDefined(0);
                return (_regionId)__instantiateTypeByIndex(0);
            }

            @Override
            public String getReferenceTypeName() {
                return super.getTypeName();
            }

            public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {

                @Override
                public String getReferenceTypeName() {
                    return super.getTypeName();
                }

                @Override
                public String getTypeName() {
                    return "regionId";
                }
            }

            /**
             * Open-type value: its concrete content type is chosen from the region id of the same
             * element.
             */
            public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

                @Override
                public String getReferenceTypeName() {
                    return super.getTypeName();
                }

                @Override
                public String getTypeName() {
                    return "regExtValue";
                }

                // Resolves the open type from the object set entry whose id matches the region id
                @Override
                public void resolveContent() {
                    // Runs only while no type value is set, so a value that is already resolved or
                    // assigned stays as it is. The first entry whose id equals this element's
                    // region id and whose type name is non-null wins. For example, if the region
                    // id equals ids[2] and typeNames[2] is non-null, the content is resolved with
                    // typeNames[2] and the method returns. With no match, the content stays
                    // unresolved.
                    if (typeValue() == null) {
                        for (int i = 0; i < (Reg_MapData_objectSet.typeNames.length - 1); i++) {
                            if (((_element_.this.getRegionId()).hasEqualValue(Reg_MapData_objectSet.ids[i])) && (Reg_MapData_objectSet.typeNames[i] != null)) {
                                resolveContent(Reg_MapData_objectSet.typeNames[i]);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public String getTypeName() {
                // Elements are unnamed list members, so no name of their own is reported.
                return null;
            }

            @Override
            protected int __getNbRootComponents() {
                return 2;
            }
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        /**
         * Creates an element without adding it to the list; __instantiateType below is the variant
         * that also appends it.
         */
        public _element_ newElement() {
            return new MapData._regional._element_();
        }

        @Override
        public Asn1Type newAsn1Type() {
            return newElement();
        }

        /**
         * Creates a new element and appends it to this list in one step, returning it so the
         * caller can fill in its components.
         */
        @Override
        protected Asn1Type __instantiateType() {
            _element_ element = new MapData._regional._element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        public void setAsn1TypeList(List list) {
            // Replaces the whole content: the list is cleared first, then only objects that are
            // _element_ instances are added, in order. Other entries are skipped silently, and a
            // null list leaves this list empty.
            clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);
                    if (object instanceof _element_) {
                        __addNewElementInstance((Asn1Type)object);
                    }
                }
            }
        }

        @Override
        public String getTypeName() {
            return "regional";
        }

        /**
         * Supplies the factory's shared pre-encoder only while ETSI_APIFactory reports it as
         * enabled; null means no pre-encoding hook for this list.
         */
        @Override
        protected IEncoder __getPreEncoder() {
            if (ETSI_APIFactory.isPreEncoderEnabled()) {
                return ETSI_APIFactory.getPreEncoder();
            } else {
                return null;
            }
        }

        /**
         * Works the same way for the post-decoder hook; the flag is read on every call, so a
         * change to the factory setting is seen by the next call.
         */
        @Override
        protected IDecoder __getPostDecoder() {
            if (ETSI_APIFactory.isPostDecoderEnabled()) {
                return ETSI_APIFactory.getPostDecoder();
            } else {
                return null;
            }
        }

        /**
         * Mirrors isPostDecoderEnabled so that this flag agrees with __getPostDecoder: it is true
         * exactly when a post-decoder would be returned.
         */
        @Override
        protected boolean __isPostDecoding() {
            if (ETSI_APIFactory.isPostDecoderEnabled()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Wraps the optional time stamp at index 0, reporting "timeStamp" while keeping
     * MinuteOfTheYear's value handling.
     */
    public class _timeStamp extends MinuteOfTheYear {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "timeStamp";
        }
    }
}

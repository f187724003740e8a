/*
 * Models an extensible four-component sequence for a movement event: the event state at index 0 is
 * mandatory, while timing, speeds and regional extensions at indices 1 to 3 are optional.
 * __instantiateTypeByIndex creates components on demand and caches them. Each public getter flags
 * its component as defined before returning it, whereas the has methods only test that flag. The
 * regional list holds one to four elements, and each element resolves its open-type value from
 * Reg_MovementEvent_objectSet using its sibling region id.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.region.Reg_MovementEvent_objectSet;

public class MovementEvent extends Asn1SequenceType {

    /**
     * Three bits, one for each optional component (indices 1, 2 and 3) set in __initialize.
     */
    private BitString optDefaultBits = new BitString(3);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return optDefaultBits;
    }

    @Override
    protected void __initialize() {
        __initializeComponents(4);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(final int index) {
        Asn1Type type = null;
        // Returns the cached instance for the index or creates and stores the matching wrapper; an
        // index outside 0 to 3 yields null.
        switch (index) {
        case 0:
            type = getAsn1Type(0);
            if (type == null) {
                type = new _eventState();
                __setComponentTypeInstance(0, type);
            }
            break;
        case 1:
            type = getAsn1Type(1);
            if (type == null) {
                type = new _timing();
                __setComponentTypeInstance(1, type);
            }
            break;
        case 2:
            type = getAsn1Type(2);
            if (type == null) {
                type = new _speeds();
                __setComponentTypeInstance(2, type);
            }
            break;
        case 3:
            type = getAsn1Type(3);
            if (type == null) {
                type = new _regional();
                __setComponentTypeInstance(3, type);
            }
            break;
        }
        return type;
    }

    public _eventState getEventState() {
        __setComponentIsDefined(0);
        return (_eventState)__instantiateTypeByIndex(0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MovementEvent)) {
            return false;
        }
        return super.equals(object);
    }

    /**
     * Goes through getEventState, so reading the integer also flags the state as defined and
     * creates it if it is absent.
     */
    public int getEventStateValue() {
        return (getEventState().intValue());
    }

    /**
     * Tests presence only; it neither creates nor flags the regional list, unlike getRegional.
     */
    public boolean hasRegional() {
    	return __isComponentDefined(3);
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    /**
     * Same kind of side-effect-free presence test for the optional speeds component.
     */
    public boolean hasSpeeds() {
    	return __isComponentDefined(2);
    }

    /**
     * Calling this turns the optional regional list into a present component, so use hasRegional
     * first when you are only reading.
     */
    public _regional getRegional() {
        __setComponentIsDefined(3);
        return (_regional)__instantiateTypeByIndex(3);
    }

    public _speeds getSpeeds() {
        __setComponentIsDefined(2);
        return (_speeds)__instantiateTypeByIndex(2);
    }

    /**
     * Flags the optional timing component as defined on every call, including calls made only to
     * inspect it.
     */
    public _timing getTiming() {
        __setComponentIsDefined(1);
        return (_timing)__instantiateTypeByIndex(1);
    }

    @Override
    protected int __getNbRootComponents() {
        return 4;
    }

    @Override
    public String getTypeName() {
        return "MovementEvent";
    }

    @Override
    public boolean isExtensible() {
        return true;
    }

    public class _timing extends TimeChangeDetails {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "timing";
        }
    }

    public class _speeds extends AdvisorySpeedList {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "speeds";
        }
    }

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
         * Marks the 1 to 4 element range as a fixed size constraint with no extension.
         */
        @Override
        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        /**
         * Element with two mandatory parts: the region id at index 0 and the open-type value at
         * index 1 that depends on it.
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
             * Reads the id through getRegionId, which creates and flags it, then converts it with
             * longValue.
             */
            public long getRegionIdValue() {
                return getRegionId().longValue();
            }

            /**
             * Flags the value as defined; its concrete content type comes from resolveContent
             * below.
             */
            public _regExtValue getRegExtValue() {
                __setComponentIsDefined(1);
                return (_regExtValue)__instantiateTypeByIndex(1);
            }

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

            public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

                @Override
                public String getReferenceTypeName() {
                    return super.getTypeName();
                }

                // Resolves the open type from the object set entry whose id matches the region id
                @Override
                public void resolveContent() {
                    // Runs only while the content is unresolved. The first entry whose id equals
                    // this element's region id and whose type name is non-null selects the content
                    // type, and the method then returns. Reading the region id here also flags it
                    // as defined, and with no match the content stays unresolved.
                    if (typeValue() == null) {
                        for (int i = 0; i < (Reg_MovementEvent_objectSet.typeNames.length - 1); i++) {
                            if (((_element_.this.getRegionId()).hasEqualValue(Reg_MovementEvent_objectSet.ids[i])) && (Reg_MovementEvent_objectSet.typeNames[i] != null)) {
                                resolveContent(Reg_MovementEvent_objectSet.typeNames[i]);
                                return;
                            }
                        }
                    }
                }

                @Override
                public String getTypeName() {
                    return "regExtValue";
                }
            }

            @Override
            public String getTypeName() {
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
         * Creates an element that is not yet in the list; __instantiateType is the variant that
         * also appends it.
         */
        public _element_ newElement() {
            return new MovementEvent._regional._element_();
        }

        /**
         * Casts the element that the base __getElementAt returns to this list's element type.
         */
        public _element_ getElementAt(final int index) {
            return (MovementEvent._regional._element_)__getElementAt(index);
        }

        /**
         * Alias for getElementOrNull.
         */
        public _element_ getElementSafe(final int index) {
            return getElementOrNull(index);
        }

        @Override
        public Asn1Type newAsn1Type() {
            return newElement();
        }

        /**
         * Creates an element, appends it to this list and returns it so the caller can fill it in.
         */
        @Override
        protected Asn1Type __instantiateType() {
            _element_ element = new MovementEvent._regional._element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        public void setAsn1TypeList(List list) {
            // Clears existing content first, then keeps only _element_ instances from the given
            // list, in order. Other objects are dropped silently, and a null list leaves this list
            // empty.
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

        public _element_ getElementOrNull(final int index) {
            _element_ casted;
            // Turns an Asn1Exception from getElementAt into a null result; exceptions of any other
            // type still propagate to the caller.
            try {
                casted = getElementAt(index);
            } catch(Asn1Exception e) {
                casted = null;
            }
            return casted;
        }

        /**
         * Returns the factory's pre-encoder only while it is enabled, and null otherwise.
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
         * Returns the factory's post-decoder only while it is enabled; the flag is read on each
         * call.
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
         * Matches isPostDecoderEnabled, so this flag is true exactly when __getPostDecoder returns
         * a decoder.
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
     * Wraps the mandatory event state, keeping MovementPhaseState's value handling and reporting
     * the name "eventState".
     */
    public class _eventState extends MovementPhaseState {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "eventState";
        }
    }
}

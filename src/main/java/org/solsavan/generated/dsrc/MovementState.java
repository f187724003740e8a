/*
 * Models a sequence of five root components, three marked optional, that also allows extensions.
 * Components live in slots filled lazily by __instantiateTypeByIndex, which reuses a cached
 * instance or creates and registers one. The typed getters mark a slot defined before fetching it.
 * The nested regional list holds elements that pair a region id with an open-type value, and that
 * value resolves its content by matching the id against Reg_MovementState_objectSet. The list's
 * encoder and decoder hooks read flags from ETSI_APIFactory on every call.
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
import org.solsavan.generated.region.Reg_MovementState_objectSet;

/**
 * MovementState ::= SEQUENCE {
 *     movementName       DescriptiveName OPTIONAL,
 *     signalGroup        SignalGroupID,
 *     state-time-speed   MovementEventList,
 *     maneuverAssistList ManeuverAssistList OPTIONAL,
 *     regional           SEQUENCE (SIZE(1..4)) OF RegionalExtension {{Reg-MovementState}} OPTIONAL,
 *     ...
 * }
 */
public class MovementState extends Asn1SequenceType {

    /**
     * Three presence bits, one each for optional components 0, 3 and 4.
     */
    private BitString optDefaultBits = new BitString(3);

    /**
     * Returns the field itself rather than a copy, so any presence bit set through the returned
     * object stays in this instance.
     */
    @Override
    protected BitString __getRootOptDefDescriptor() {
        return optDefaultBits;
    }

    @Override
    protected void __initialize() {
        // Must equal __getNbRootComponents() and the switch in __instantiateTypeByIndex.
        __initializeComponents(5);
        // The optional slots, in ascending index order, are movementName (0), maneuverAssistList
        // (3) and regional (4). That makes three, matching the size of optDefaultBits, while slots
        // 1 and 2 stay mandatory.
        __setComponentIsOptional(0);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
    }

    /**
     * Returns the cached component for the index, creating and registering it on first use.
     * Unknown indexes yield null.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(final int index) {
        Asn1Type type = null;
        // Each case reads the slot first, so repeated calls return one shared instance. For
        // example, two calls with index 2 yield the same _state_time_speed, and only the first
        // call registers it.
        switch (index) {
        case 0:
            type = getAsn1Type(0);
            if (type == null) {
                type = new _movementName();
                __setComponentTypeInstance(0, type);
            }
            break;
        case 1:
            type = getAsn1Type(1);
            if (type == null) {
                type = new _signalGroup();
                __setComponentTypeInstance(1, type);
            }
            break;
        case 2:
            type = getAsn1Type(2);
            if (type == null) {
                type = new _state_time_speed();
                __setComponentTypeInstance(2, type);
            }
            break;
        case 3:
            type = getAsn1Type(3);
            if (type == null) {
                type = new _maneuverAssistList();
                __setComponentTypeInstance(3, type);
            }
            break;
        case 4:
            type = getAsn1Type(4);
            if (type == null) {
                type = new _regional();
                __setComponentTypeInstance(4, type);
            }
            break;
        }
        return type;
    }

    /**
     * Marks signalGroup defined before returning it.
     */
    public _signalGroup getSignalGroup() {
        // Marking happens before the lookup, so calling this getter only to read still records
        // signalGroup as present.
        __setComponentIsDefined(1);
        return (_signalGroup)__instantiateTypeByIndex(1);
    }

    /**
     * Goes through getSignalGroup, so reading the value also marks signalGroup defined.
     */
    public long getSignalGroupValue() {
        return getSignalGroup().longValue();
    }

    /**
     * Marks state-time-speed defined before returning it.
     */
    public _state_time_speed getStateTimeSpeed() {
        __setComponentIsDefined(2);
        // The component comes back typed as _state_time_speed, so MovementEventList methods such
        // as createElement can be called on it directly.
        return (_state_time_speed)__instantiateTypeByIndex(2);
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails instanceof, so equals(null) returns false before reaching
        // super.equals.
        if (!(object instanceof MovementState)) {
            return false;
        }
        return super.equals(object);
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        return 5;
    }

    @Override
    public String getTypeName() {
        return "MovementState";
    }

    @Override
    public boolean isExtensible() {
        // Returning true lets the sequence carry components beyond its five root ones.
        return true;
    }

    /**
     * Renames the inherited type as the component "movementName", while getReferenceTypeName still
     * reports the parent type's own name.
     */
    public static class _movementName extends DescriptiveName {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "movementName";
        }
    }

    /**
     * Same wrapping for slot 1. getSignalGroupValue reads longValue from an instance of this
     * class.
     */
    public static class _signalGroup extends SignalGroupID {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "signalGroup";
        }
    }

    /**
     * For this wrapper, getTypeName gives "state-time-speed", while getReferenceTypeName goes
     * through MovementEventList.getTypeName and gives "MovementEventList".
     */
    public static class _state_time_speed extends MovementEventList {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "state-time-speed";
        }
    }

    public static class _maneuverAssistList extends ManeuverAssistList {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "maneuverAssistList";
        }
    }

    /**
     * Regional extension list with a fixed, non-extensible bound of 1 to 4 elements.
     */
    public static class _regional extends Asn1SequenceOfType {

        @Override
        public long getLowerSize() {
            return 1;
        }

        @Override
        public long getUpperSize() {
            return 4;
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        /**
         * A list element with two root components: the region id at slot 0 and the open-type value
         * at slot 1. Neither is marked optional.
         */
        public static class _element_ extends Asn1SequenceType {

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
             * Marks slot 0 defined and creates it if needed. resolveContent in _regExtValue calls
             * this, so resolving a value also marks the region id present.
             */
            public _regionId getRegionId() {
                __setComponentIsDefined(0);
                return (_regionId)__instantiateTypeByIndex(0);
            }

            @Override
            public String getReferenceTypeName() {
                return super.getTypeName();
            }

            /**
             * An inner, non-static class, so each instance is tied to the _element_ whose
             * __instantiateTypeByIndex creates it.
             */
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
             * Non-static so that resolveContent can reach the owning element through
             * _element_.this and read its region id.
             */
            public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

                @Override
                public String getReferenceTypeName() {
                    return super.getTypeName();
                }

                // Resolves the open type from the object set entry whose id matches the region id
                @Override
                public void resolveContent() {
                    // Resolution is skipped once content exists. The loop stops one short of
                    // typeNames.length, so the trailing sentinel is never matched.
                    if (typeValue() == null) {
                        // For example, if typeNames had three entries, only indexes 0 and 1 would
                        // be tried.
                        for (int i = 0; i < (Reg_MovementState_objectSet.typeNames.length - 1); i++) {
                            // The first index whose region id equals this element's id and whose
                            // type name is non-null wins, and the return ends the search. If
                            // nothing matches, no resolution call is made.
                            if ((_element_.this.getRegionId().hasEqualValue(Reg_MovementState_objectSet.regionIds[i])) && (Reg_MovementState_objectSet.typeNames[i] != null)) {
                                resolveContent(Reg_MovementState_objectSet.typeNames[i]);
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

            /**
             * Elements of the list have no name of their own.
             */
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
         * Returns a detached element; it is not appended to the list.
         */
        public _element_ newElement() {
            return new _element_();
        }

        @Override
        public Asn1Type newAsn1Type() {
            // Delegates to newElement, so the returned element is likewise not appended to the
            // list.
            return newElement();
        }

        /**
         * Appends the new element to this list, unlike newElement.
         */
        @Override
        protected Asn1Type __instantiateType() {
            // Creates and appends in one step, so each call grows the list by one, for example
            // from 2 to 3 elements.
            _element_ element = new _element_();
            __addNewElementInstance(element);
            return element;
        }

        /**
         * Clears first, leaves the list empty for null, and silently drops non-_element_ objects.
         */
        @Override
        public void setAsn1TypeList(List list) {
            clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);
                    // Unlike setAsn1TypeList in LaneList and the other top-level lists here, there
                    // is no second branch that wraps a plain object, so only _element_ instances
                    // are kept.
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

        @Override
        protected IEncoder __getPreEncoder() {
            // The factory flag is checked first; with pre-encoding off the hook is null, the same
            // as in the top-level list classes.
            return ETSI_APIFactory.isPreEncoding() ? ETSI_APIFactory.getPreEncoder() : null;
        }

        @Override
        protected IDecoder __getPostDecoder() {
            return ETSI_APIFactory.isPostDecoding() ? ETSI_APIFactory.getPostDecoder() : null;
        }

        @Override
        protected boolean __isPostDecoding() {
            // The factory flag is read on every call instead of being cached, so a change to it is
            // seen by the next call.
            return ETSI_APIFactory.isPostDecoding();
        }
    }
}

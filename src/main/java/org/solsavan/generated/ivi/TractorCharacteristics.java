/*
 * Models a sequence of three optional lists: equalTo and notEqualTo hold fixed-value elements, and
 * ranges holds range elements, each list bounded to 1 to 4 entries under an extensible constraint.
 * The outer sequence creates each list lazily in __instantiateTypeByIndex and stores it, so later
 * lookups return the same list. Each list has its own _element_ subtype: __instantiateType appends
 * a new element, newElement only constructs one, and setAsn1TypeList rebuilds the whole list from
 * a caller's objects. All three lists query ETSI_APIFactory on each call to decide whether a
 * post-decoder or pre-encoder applies.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * TractorCharacteristics sequence
 */
public class TractorCharacteristics extends Asn1SequenceType {

    /**
     * Three bits, one per optional component, since __initialize marks indices 0, 1 and 2 all
     * optional.
     */
    private BitString rootOptDefBits = new BitString(3);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    @Override
    protected void __initialize() {
        // Index 0 is equalTo, 1 notEqualTo and 2 ranges, the same order __instantiateTypeByIndex
        // switches on.
        __initializeComponents(3);
        __setComponentIsOptional(0);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int index) {
        Asn1Type type = null;
        switch (index) {
            case 0:
                // Returns the stored list when there is one; otherwise builds it and registers it
                // at the same index, so every caller shares one instance.
                type = getAsn1Type(0);
                if (type == null) {
                    type = new _equalTo();
                    __setComponentTypeInstance(0, type);
                }
                break;
            case 1:
                type = getAsn1Type(1);
                if (type == null) {
                    type = new _notEqualTo();
                    __setComponentTypeInstance(1, type);
                }
                break;
            case 2:
                type = getAsn1Type(2);
                if (type == null) {
                    type = new _ranges();
                    __setComponentTypeInstance(2, type);
                }
                break;
        }
        // Null for any index outside 0 to 2, since no case matches.
        return type;
    }


    public _equalTo getEqualTo() {
        // Marks index 0, the same index hasEqualTo checks, before lazily fetching or creating the
        // list.
        __setComponentIsDefined(0);
        return (_equalTo) (__instantiateTypeByIndex(0));
    }

    @Override
    public boolean equals(Object other) {
        // Null and objects of other classes fail this check and return false without reaching the
        // inherited comparison.
        if (!(other instanceof TractorCharacteristics)) {
            return false;
        }

        return super.equals(other);
    }

    /**
     * Check if component equalTo is defined.
     *
     * @return true if component equalTo is defined. false other wise.
     */
    public boolean hasEqualTo() {
        // Reads the flag for index 0 without creating the list, unlike getEqualTo.
        return __isComponentDefined(0);
    }

    @Override
    public String getReferenceTypeName() {
        // Goes to the superclass implementation, so it returns the inherited sequence name rather
        // than "TractorCharacteristics".
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        // Matches the three slots set up in __initialize.
        return 3;
    }

    @Override
    public String getTypeName() {
        return "TractorCharacteristics";
    }

    public static class _ranges extends Asn1SequenceOfType {

        /**
         * Element subtype this list creates, which setAsn1TypeList uses to recognise elements that
         * can be added as they are.
         */
        public static class _element_ extends VehicleCharacteristicsRanges {

            @Override
            public String getReferenceTypeName() {
                // Through super this reports VehicleCharacteristicsRanges's own type name, while
                // getTypeName below returns null.
                return super.getTypeName();
            }

            @Override
            public String getTypeName() {
                return null;
            }

        }

        @Override
        protected IDecoder __getPostDecoder() {
            // Both this method and __isPostDecoding depend on the same call, ETSI_APIFactory.isPostDecoding().
            // Keep them in step when changing either.
            if (ETSI_APIFactory.isPostDecoding()) {
                return ETSI_APIFactory.getPostDecoder();
            } else
                return null;
        }

        @Override
        protected IEncoder __getPreEncoder() {
            // No pre-encoder, that is null, whenever ETSI_APIFactory.isPreEncoding() is false.
            if (ETSI_APIFactory.isPreEncoding()) {
                return ETSI_APIFactory.getPreEncoder();
            } else
                return null;
        }

        @Override
        protected Asn1Type __instantiateType() {
            // Creates the element and appends it through __addNewElementInstance before returning
            // it, unlike newElement, which only constructs one.
            _element_ element = new _element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        public _element_ newElement() {
            // Builds a detached element without calling __addNewElementInstance; it joins the list
            // only through a path such as setAsn1TypeList.
            return new _element_();
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public Asn1Type newAsn1Type() {
            // Delegates to newElement, so the generic factory call also returns an element that
            // has not been added to the list.
            return newElement();
        }

        @Override
        public void setAsn1TypeList(List children) {
            // Clearing first makes this a full replacement, so a null list leaves the sequence
            // empty rather than unchanged.
            clear();
            if (children == null) {
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                Object obj = children.get(i);
                // The _element_ test must come first because _element_ is itself a
                // VehicleCharacteristicsRanges; other objects of that base type go to the
                // two-argument add with a fresh element, and anything else is skipped, so
                // [element, plain ranges, a String] adds two entries.
                if (obj instanceof _element_) {
                    __addNewElementInstance((Asn1Type) obj);
                } else if (obj instanceof VehicleCharacteristicsRanges) {
                    __addNewElementInstance((Asn1Type) obj, newElement());
                }
            }
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            // Marks the 1 to 4 size bound set below as extensible rather than strict.
            return true;
        }

        @Override
        public long getLowerSize() {
            return 1;
        }

        @Override
        public String getTypeName() {
            return "ranges";
        }

        @Override
        public long getUpperSize() {
            return 4;
        }

    }

    public static class _notEqualTo extends Asn1SequenceOfType {

        /**
         * Uses the same base type as the equalTo list but a separate subtype, so each list keeps
         * its own element class.
         */
        public static class _element_ extends VehicleCharacteristicsFixValues {

            @Override
            public String getReferenceTypeName() {
                return super.getTypeName();
            }

            @Override
            public String getTypeName() {
                return null;
            }

        }

        @Override
        protected IDecoder __getPostDecoder() {
            // The factory is queried on every call rather than cached here, so the decoder
            // returned follows its current answer.
            if (ETSI_APIFactory.isPostDecoding()) {
                return ETSI_APIFactory.getPostDecoder();
            } else
                return null;
        }

        @Override
        protected IEncoder __getPreEncoder() {
            // Same per-call query as the decoder choice, returning null when the factory reports
            // no pre-encoding.
            if (ETSI_APIFactory.isPreEncoding()) {
                return ETSI_APIFactory.getPreEncoder();
            } else
                return null;
        }

        @Override
        protected Asn1Type __instantiateType() {
            // Appends the created element before returning it, as in the ranges list.
            _element_ element = new _element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        public _element_ newElement() {
            return new _element_();
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public Asn1Type newAsn1Type() {
            return newElement();
        }

        @Override
        public void setAsn1TypeList(List children) {
            // Follows the same replace-all rule as in _ranges: the list is cleared first, null
            // leaves it empty, _element_ is tested before plain VehicleCharacteristicsFixValues,
            // and other types are ignored.
            clear();
            if (children == null) {
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                Object obj = children.get(i);
                if (obj instanceof _element_) {
                    __addNewElementInstance((Asn1Type) obj);
                } else if (obj instanceof VehicleCharacteristicsFixValues) {
                    __addNewElementInstance((Asn1Type) obj, newElement());
                }
            }
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            return true;
        }

        @Override
        public long getLowerSize() {
            // Together with getUpperSize this bounds the list to at least one and at most four
            // entries.
            return 1;
        }

        @Override
        public String getTypeName() {
            return "notEqualTo";
        }

        @Override
        public long getUpperSize() {
            return 4;
        }

    }

    public static class _equalTo extends Asn1SequenceOfType {

        /**
         * Element subtype for this list, separate from notEqualTo's even though both extend
         * VehicleCharacteristicsFixValues.
         */
        public static class _element_ extends VehicleCharacteristicsFixValues {

            @Override
            public String getReferenceTypeName() {
                return super.getTypeName();
            }

            @Override
            public String getTypeName() {
                return null;
            }

        }

        @Override
        protected IDecoder __getPostDecoder() {
            // Whether a post-decoder applies is decided by the factory at each call, the same call
            // __isPostDecoding returns.
            if (ETSI_APIFactory.isPostDecoding()) {
                return ETSI_APIFactory.getPostDecoder();
            } else
                return null;
        }

        @Override
        protected IEncoder __getPreEncoder() {
            if (ETSI_APIFactory.isPreEncoding()) {
                return ETSI_APIFactory.getPreEncoder();
            } else
                return null;
        }

        @Override
        protected Asn1Type __instantiateType() {
            // Unlike newElement, this adds the element to the list before returning it.
            _element_ element = new _element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        public _element_ getElementAt(int i) {
            // Casts the element stored at position i to this list's _element_ type.
            return (_element_) (__getElementAt(i));
        }

        public _element_ getElement(int i) {
            // Same result as getElementOrNull: an Asn1Exception during the lookup gives null
            // instead of propagating.
            return getElementOrNull(i);
        }

        public _element_ newElement() {
            return new _element_();
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public Asn1Type newAsn1Type() {
            return newElement();
        }

        @Override
        public void setAsn1TypeList(List children) {
            // Replaces the contents: cleared first, an empty result for null, and _element_
            // objects checked before the plain base type so they take the one-argument add.
            clear();
            if (children == null) {
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                Object obj = children.get(i);
                if (obj instanceof _element_) {
                    __addNewElementInstance((Asn1Type) obj);
                } else if (obj instanceof VehicleCharacteristicsFixValues) {
                    __addNewElementInstance((Asn1Type) obj, newElement());
                }
            }
        }

        public _element_ getElementOrNull(int i) {
            try {
                // lets the catch clause compile although getElementAt declares no Asn1Exception
                if (false) {
                    throw (Asn1Exception) null;
                }
                // Only Asn1Exception is turned into null; any other exception from getElementAt
                // reaches the caller.
                return getElementAt(i);
            } catch (Asn1Exception e) {
                return null;
            }
        }

        @Override
        protected boolean __isPerConstraintExtensible() {
            return true;
        }

        @Override
        public long getLowerSize() {
            return 1;
        }

        @Override
        public String getTypeName() {
            return "equalTo";
        }

        @Override
        public long getUpperSize() {
            // Four is the upper entry count, paired with the lower size of 1 and the extensible
            // flag above.
            return 4;
        }

    }

}

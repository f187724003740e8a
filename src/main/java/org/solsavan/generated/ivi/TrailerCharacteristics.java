/*
 * Models the same three optional, lazily created lists as TractorCharacteristics: equalTo and
 * notEqualTo of fixed-value elements, and ranges of range elements, each bounded to 1 to 4 entries
 * under an extensible constraint. Unlike TractorCharacteristics it declares no component getters
 * or has-checks of its own, and its equalTo list has no index accessors. Each list asks
 * ETSI_APIFactory on every call for its post-decoder and pre-encoder, and each keeps its own
 * _element_ subtype, which setAsn1TypeList uses to tell ready elements from plain base objects.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * TrailerCharacteristics sequence
 */
public class TrailerCharacteristics extends Asn1SequenceType {

    /**
     * Three bits, matching the three components __initialize marks optional.
     */
    private BitString rootOptDefBits = new BitString(3);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    @Override
    protected void __initialize() {
        // Slots 0, 1 and 2 hold equalTo, notEqualTo and ranges, the order __instantiateTypeByIndex
        // follows.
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
                // Returns an already stored list; otherwise builds one and registers it at index
                // 0, so later calls reuse it.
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
        // Stays null when the index is not 0, 1 or 2.
        return type;
    }

    @Override
    public boolean equals(Object other) {
        // Null or a non-TrailerCharacteristics argument returns false before the inherited
        // comparison.
        if (!(other instanceof TrailerCharacteristics)) {
            return false;
        }

        return super.equals(other);
    }

    @Override
    public String getReferenceTypeName() {
        // Calls the superclass implementation, so the result is the inherited sequence name, not
        // "TrailerCharacteristics".
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        // Same count as the slots created by __initializeComponents(3).
        return 3;
    }

    @Override
    public String getTypeName() {
        return "TrailerCharacteristics";
    }


    public static class _ranges extends Asn1SequenceOfType {

        /**
         * Elements of this subtype are added as they are by setAsn1TypeList; it reports a null
         * type name.
         */
        public static class _element_ extends VehicleCharacteristicsRanges {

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
            // The decoder is chosen by the same ETSI_APIFactory.isPostDecoding() call that __isPostDecoding
            // returns, so both must change together.
            if (ETSI_APIFactory.isPostDecoding()) {
                return ETSI_APIFactory.getPostDecoder();
            } else
                return null;
        }

        @Override
        protected IEncoder __getPreEncoder() {
            // Returns null, meaning no pre-encoder, when ETSI_APIFactory.isPreEncoding() is false.
            if (ETSI_APIFactory.isPreEncoding()) {
                return ETSI_APIFactory.getPreEncoder();
            } else
                return null;
        }

        @Override
        protected Asn1Type __instantiateType() {
            // Appends the new element to the list, whereas newElement and newAsn1Type return
            // elements that have not been added.
            _element_ element = new _element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        public _element_ newElement() {
            // Only constructs the element; it is not placed in the list here.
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
            // Empties the list first, so passing null leaves it empty instead of keeping the old
            // entries.
            clear();
            if (children == null) {
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                Object obj = children.get(i);
                // Checked before the base-type branch because _element_ also extends
                // VehicleCharacteristicsRanges; plain ranges objects are added with a fresh
                // element, and unrelated objects are dropped without error.
                if (obj instanceof _element_) {
                    __addNewElementInstance((Asn1Type) obj);
                } else if (obj instanceof VehicleCharacteristicsRanges) {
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
            return 1;
        }

        @Override
        public String getTypeName() {
            return "ranges";
        }

        @Override
        public long getUpperSize() {
            // With the lower size of 1 this allows one to four entries, under the extensible flag
            // above.
            return 4;
        }

    }

    public static class _notEqualTo extends Asn1SequenceOfType {

        /**
         * A separate subtype from the equalTo list's element, though both extend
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
            // Asks the factory on every call, returning null whenever isPostDecoding reports
            // false.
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
            // Adds the element to the list before returning it, as the ranges list does.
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
            // Replace-all rule: cleared first, null gives an empty list, and _element_ is tested
            // before the base type so it takes the one-argument add.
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
         * Element subtype for equalTo; setAsn1TypeList adds objects of this class as they are.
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
            // The choice follows the same factory call that __isPostDecoding returns, made again
            // on each call.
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
            // Creates and appends in one step; newElement below only constructs.
            _element_ element = new _element_();
            __addNewElementInstance(element);
            return element;
        }

        @Override
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        /**
         * Returns an element not yet added to the list.
         */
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
            // Clears before adding, so null leaves the list empty; other
            // VehicleCharacteristicsFixValues objects are added with a fresh element, and
            // unrelated objects are skipped.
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
            // Lower bound of one entry, paired with an upper bound of four.
            return 1;
        }

        @Override
        public String getTypeName() {
            return "equalTo";
        }

        @Override
        public long getUpperSize() {
            return 4;
        }

    }

}

/*
 * Models an eight-component ASN.1 sequence for the asn1RT runtime. Component 0 is required, and
 * components 1 through 7 are marked optional in __initialize. __instantiateTypeByIndex creates
 * each component's type object lazily: it reuses any instance already registered at that index and
 * otherwise builds the matching nested class and registers it. The nested classes carry the
 * per-field rules: bounded integers, two size-bounded lists of DestinationPlace and
 * DestinationRoad elements, a UTF-8 string and two DistanceOrDuration fields. The two list classes
 * ask ETSI_APIFactory's static methods for their pre-encoder and post-decoder on each call, so
 * they follow whatever that factory reports at the time.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1UTF8StringType;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

public class DDD_IO extends Asn1SequenceType {

    public DDD_IO() {
        super();
    }

    /**
     * Holds one bit per optional component. Its length of 7 matches the seven indices, 1 to 7,
     * marked optional in __initialize, so keep the two in step when components change.
     */
    private BitString rootOptDefBits = new BitString(7);

    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    protected void __initialize() {
        // The count of 8 is kept equal to __getNbRootComponents and to the switch cases 0 to 7.
        // Index 0 is never marked optional below, so drn is the only required component.
        __initializeComponents(8);

        // Initialize OPTIONAL components

        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
        __setComponentIsOptional(6);
        __setComponentIsOptional(7);

    }

    /**
     * Each case first returns the instance already held at that index by getAsn1Type. Only when
     * that is null does it build the nested type and register it with __setComponentTypeInstance,
     * so repeated calls for one index give back the same object.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
        Asn1Type componentInstance;

        switch (componentIndex) {

            case 0: {
                componentInstance = getAsn1Type(0);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _drn();
                __setComponentTypeInstance(0, componentInstance);
                return componentInstance;
            }

            case 1: {
                componentInstance = getAsn1Type(1);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _dp();
                __setComponentTypeInstance(1, componentInstance);
                return componentInstance;
            }

            case 2: {
                componentInstance = getAsn1Type(2);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _dr();
                __setComponentTypeInstance(2, componentInstance);
                return componentInstance;
            }

            case 3: {
                componentInstance = getAsn1Type(3);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _rne();
                __setComponentTypeInstance(3, componentInstance);
                return componentInstance;
            }

            case 4: {
                componentInstance = getAsn1Type(4);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _stnId();
                __setComponentTypeInstance(4, componentInstance);
                return componentInstance;
            }

            case 5: {
                componentInstance = getAsn1Type(5);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _stnText();
                __setComponentTypeInstance(5, componentInstance);
                return componentInstance;
            }

            case 6: {
                componentInstance = getAsn1Type(6);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _dcp();
                __setComponentTypeInstance(6, componentInstance);
                return componentInstance;
            }

            case 7: {
                componentInstance = getAsn1Type(7);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _ddp();
                __setComponentTypeInstance(7, componentInstance);
                return componentInstance;
            }

            default:
                // Any index outside 0 to 7, negative ones included, yields null rather than an
                // exception. Callers that cast the result must stay in range.
                return null;
        }
    }

    /**
     * Rejects anything that is not a DDD_IO or a subclass of it, then defers to the parent
     * sequence comparison.
     */
    public boolean equals(Object other) {
        if (!(other instanceof org.solsavan.generated.ivi.DDD_IO)) {
            return false;
        } else
            return super.equals(other);
    }

    /**
     * Integer limited to 0..7, eight values, with __isPerConstraintExtensible returning false. The
     * bounds reported by the getters and the test in __isInRootValueSet use the same limits.
     */
    public static class _drn extends Asn1IntegerType {

        public long getLowerBound() {
            return 0L;
        }

        public boolean isLowerBoundDefined() {
            return true;
        }

        public long getUpperBound() {
            return 7L;
        }

        public boolean isUpperBoundDefined() {
            return true;
        }

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        protected boolean __isInRootValueSet() {
            // Example: 0 and 7 pass, while -1 and 8 fail.
            long value = longValue();
            return (0L <= value && value <= 7L);
        }

        /**
         * Returns the name "drn"
         */
        public String getTypeName() {
            return "drn";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _dp extends Asn1SequenceOfType {

        /**
         * Replaces the whole content, because clear() runs first. A null list, or one whose items
         * match neither branch, leaves this list empty. Items of any other class are skipped
         * without error.
         */
        public void setAsn1TypeList(List list) {
            clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);
                    // The _element_ test must come first because _element_ is itself a
                    // DestinationPlace. Ready-made elements are added as they are, while any other
                    // DestinationPlace is passed along with a fresh element from createElement.
                    if (o instanceof org.solsavan.generated.ivi.DDD_IO._dp._element_) {
                        __addNewElementInstance((Asn1Type) o);
                    } else if (o instanceof org.solsavan.generated.ivi.DestinationPlace)
                        __addNewElementInstance((Asn1Type) o, createElement());
                }
            }
        }

        /**
         * Returns a new element without adding it to the list, unlike __instantiateType, which
         * appends what it builds.
         */
        public Asn1Type newAsn1Type() {
            return createElement();
        }

        /**
         * Lists hold 1 to 4 elements, and __isPerConstraintExtensible below returns true for this
         * list.
         */
        public long getLowerSize() {
            return 1L;
        }

        public long getUpperSize() {
            return 4L;
        }

        /**
         * Element class of the list. Its getReferenceTypeName returns DestinationPlace's name,
         * "DestinationPlace", while getTypeName returns null.
         */
        public static class _element_ extends DestinationPlace {

            /**
             * Returns no name
             */
            public String getTypeName() {
                return null;
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        protected boolean __isPerConstraintExtensible() {
            return true;
        }

        /**
         * Returns the name "dp"
         */
        public String getTypeName() {
            return "dp";
        }

        /**
         * Every call appends a new element, so three calls grow the list by three.
         */
        protected Asn1Type __instantiateType() {
            _element_ componentInstance = new _element_();
            __addNewElementInstance(componentInstance);
            return componentInstance;
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public _element_ createElement() {
            return new _element_();
        }

        /**
         * There is no pre-encoder unless ETSI_APIFactory.isPreEncoding() returns true.
         */
        protected IEncoder __getPreEncoder() {
            return ETSI_APIFactory.isPreEncoding() ? ETSI_APIFactory.getPreEncoder() : null;
        }

        /**
         * Reads ETSI_APIFactory afresh on each call rather than caching the answer.
         */
        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        /**
         * Both this decoder and __isPostDecoding depend on ETSI_APIFactory.isPostDecoding(), so the two answers
         * always agree.
         */
        protected IDecoder __getPostDecoder() {
            return ETSI_APIFactory.isPostDecoding() ? ETSI_APIFactory.getPostDecoder() : null;
        }

    }

    /**
     * Same structure as _dp but holding DestinationRoad elements. The same 1-to-4 size range
     * applies, and so does the rule in setAsn1TypeList that _element_ is tested before
     * DestinationRoad.
     */
    public static class _dr extends Asn1SequenceOfType {

        public void setAsn1TypeList(List list) {
            clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);
                    if (o instanceof org.solsavan.generated.ivi.DDD_IO._dr._element_) {
                        __addNewElementInstance((Asn1Type) o);
                    } else if (o instanceof org.solsavan.generated.ivi.DestinationRoad)
                        __addNewElementInstance((Asn1Type) o, createElement());
                }
            }
        }

        public Asn1Type newAsn1Type() {
            return createElement();
        }

        public long getLowerSize() {
            return 1L;
        }

        public long getUpperSize() {
            return 4L;
        }

        public static class _element_ extends DestinationRoad {

            /**
             * Returns no name
             */
            public String getTypeName() {
                return null;
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        protected boolean __isPerConstraintExtensible() {
            return true;
        }

        /**
         * Returns the name "dr"
         */
        public String getTypeName() {
            return "dr";
        }

        protected Asn1Type __instantiateType() {
            _element_ componentInstance = new _element_();
            __addNewElementInstance(componentInstance);
            return componentInstance;
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        public _element_ createElement() {
            return new _element_();
        }

        /**
         * The pre-encoder is present only while ETSI_APIFactory.isPreEncoding() returns true;
         * otherwise it is null.
         */
        protected IEncoder __getPreEncoder() {
            return ETSI_APIFactory.isPreEncoding() ? ETSI_APIFactory.getPreEncoder() : null;
        }

        protected boolean __isPostDecoding() {
            return ETSI_APIFactory.isPostDecoding();
        }

        /**
         * Depends on the same flag as __isPostDecoding, so the two answers agree.
         */
        protected IDecoder __getPostDecoder() {
            return ETSI_APIFactory.isPostDecoding() ? ETSI_APIFactory.getPostDecoder() : null;
        }

    }

    /**
     * Integer limited to 1..999, with __isPerConstraintExtensible returning false. Example: 0 and
     * 1000 fail __isInRootValueSet, while 1 and 999 pass.
     */
    public static class _rne extends Asn1IntegerType {

        public long getLowerBound() {
            return 1L;
        }

        public boolean isLowerBoundDefined() {
            return true;
        }

        public long getUpperBound() {
            return 999L;
        }

        public boolean isUpperBoundDefined() {
            return true;
        }

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        protected boolean __isInRootValueSet() {
            long value = longValue();
            return (1L <= value && value <= 999L);
        }

        /**
         * Returns the name "rne"
         */
        public String getTypeName() {
            return "rne";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Uses exactly the same 1..999 range and the same false from __isPerConstraintExtensible as
     * _rne.
     */
    public static class _stnId extends Asn1IntegerType {

        public long getLowerBound() {
            return 1L;
        }

        public boolean isLowerBoundDefined() {
            return true;
        }

        public long getUpperBound() {
            return 999L;
        }

        public boolean isUpperBoundDefined() {
            return true;
        }

        protected boolean __isPerConstraintExtensible() {
            return false;
        }

        protected boolean __isInRootValueSet() {
            long value = longValue();
            return (1L <= value && value <= 999L);
        }

        /**
         * Returns the name "stnId"
         */
        public String getTypeName() {
            return "stnId";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * UTF-8 string with no size or content limit declared in this class.
     */
    public static class _stnText extends Asn1UTF8StringType {

        /**
         * Returns the name "stnText"
         */
        public String getTypeName() {
            return "stnText";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * _dcp and _ddp both reuse DistanceOrDuration and differ only in the name each returns.
     */
    public static class _dcp extends DistanceOrDuration {

        /**
         * Returns the name "dcp"
         */
        public String getTypeName() {
            return "dcp";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _ddp extends DistanceOrDuration {

        /**
         * Returns the name "ddp"
         */
        public String getTypeName() {
            return "ddp";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Equals the eight components set up in __initialize and handled by the switch.
     */
    @Override
    protected int __getNbRootComponents() {
        return 8;
    }

    /**
     * Returns the name "DDD-IO"
     */
    public String getTypeName() {
        return "DDD-IO";
    }

    public String getReferenceTypeName() {
        return super.getTypeName();
    }

}

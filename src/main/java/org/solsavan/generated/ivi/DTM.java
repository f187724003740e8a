/*
 * Models a six-component ASN.1 sequence in which every component is optional. Its components are a
 * pair of bounded year integers, a pair of MonthDay values, a PMD value, a start and end pair of
 * HoursMinutes values, a DayOfWeek value and an HoursMinutes period. __instantiateTypeByIndex
 * builds component objects lazily, returning the instance already registered at an index or
 * creating and registering the matching nested class. The public getters for dayOfWeek and
 * hourMinutes mark their component as defined before fetching it, while the has-methods only read
 * that flag. To test presence without setting it, call hasX before any getX. The year, month-day
 * and hour-minutes pairs are each a two-component sequence with both parts required.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class DTM extends Asn1SequenceType {

    public DTM() {
        super();
    }

    /**
     * Six bits for the six optional components, indices 0 to 5. Unlike DDD_IO, this sequence has
     * no required field.
     */
    private BitString rootOptDefBits = new BitString(6);

    protected BitString __getRootOptDefDescriptor() {
        return rootOptDefBits;
    }

    protected void __initialize() {
        // Kept equal to __getNbRootComponents and to the switch cases 0 to 5.
        __initializeComponents(6);

        // Initialize OPTIONAL components

        __setComponentIsOptional(0);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);

    }

    /**
     * Uses the same lazy pattern as the other sequences: reuse the instance at the index, or else
     * create and register the nested class. Indices outside 0 to 5 return null.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
        Asn1Type componentInstance;

        switch (componentIndex) {

            case 0: {
                componentInstance = getAsn1Type(0);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _year();
                __setComponentTypeInstance(0, componentInstance);
                return componentInstance;
            }

            case 1: {
                componentInstance = getAsn1Type(1);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _month_day();
                __setComponentTypeInstance(1, componentInstance);
                return componentInstance;
            }

            case 2: {
                componentInstance = getAsn1Type(2);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _pmd();
                __setComponentTypeInstance(2, componentInstance);
                return componentInstance;
            }

            case 3: {
                componentInstance = getAsn1Type(3);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _hourMinutes();
                __setComponentTypeInstance(3, componentInstance);
                return componentInstance;
            }

            case 4: {
                componentInstance = getAsn1Type(4);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _dayOfWeek();
                __setComponentTypeInstance(4, componentInstance);
                return componentInstance;
            }

            case 5: {
                componentInstance = getAsn1Type(5);
                if (componentInstance != null)
                    return componentInstance;
                componentInstance = new _period();
                __setComponentTypeInstance(5, componentInstance);
                return componentInstance;
            }

            default:
                return null;
        }
    }

    /**
     * Marks component 4 as defined even when the caller only wants to read it, so hasDayOfWeek
     * returns true afterwards. The object returned is the shared lazily created instance.
     */
    public _dayOfWeek getDayOfWeek() {
        __setComponentIsDefined(4);
        return (_dayOfWeek) __instantiateTypeByIndex(4);
    }

    /**
     * Accepts only DTM or its subclasses before deferring to the parent comparison.
     */
    public boolean equals(Object other) {
        if (!(other instanceof org.solsavan.generated.ivi.DTM)) {
            return false;
        } else
            return super.equals(other);
    }

    /**
     * Only reads the defined flag and creates nothing, so it is the way to check presence without
     * changing it.
     */
    public boolean hasDayOfWeek() {
        return __isComponentDefined(4);
    }

    public boolean hasHourMinutes() {
        return __isComponentDefined(3);
    }

    /**
     * Like getDayOfWeek, it marks index 3 as defined before returning the lazily created instance,
     * which turns hasHourMinutes true.
     */
    public _hourMinutes getHourMinutes() {
        __setComponentIsDefined(3);
        return (_hourMinutes) __instantiateTypeByIndex(3);
    }

    /**
     * Reuses HoursMinutes, like the two fields inside _hourMinutes, and changes only the reported
     * name.
     */
    public static class _period extends HoursMinutes {

        /**
         * Returns the name "period"
         */
        public String getTypeName() {
            return "period";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _dayOfWeek extends DayOfWeek {

        /**
         * Returns the name "dayOfWeek"
         */
        public String getTypeName() {
            return "dayOfWeek";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Nested sequence of two required HoursMinutes fields: _shm at index 0 and _ehm at index 1. No
     * optional marks are made, and no optional-bits descriptor is declared.
     */
    public static class _hourMinutes extends Asn1SequenceType {

        public static class _ehm extends HoursMinutes {

            /**
             * Returns the name "ehm"
             */
            public String getTypeName() {
                return "ehm";
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        public static class _shm extends HoursMinutes {

            /**
             * Returns the name "shm"
             */
            public String getTypeName() {
                return "shm";
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        protected void __initialize() {
            // Two components, matching __getNbRootComponents and switch cases 0 and 1.
            __initializeComponents(2);
        }

        @Override
        protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
            Asn1Type componentInstance;

            switch (componentIndex) {

                case 0: {
                    componentInstance = getAsn1Type(0);
                    if (componentInstance != null)
                        return componentInstance;
                    componentInstance = new _shm();
                    __setComponentTypeInstance(0, componentInstance);
                    return componentInstance;
                }

                case 1: {
                    componentInstance = getAsn1Type(1);
                    if (componentInstance != null)
                        return componentInstance;
                    componentInstance = new _ehm();
                    __setComponentTypeInstance(1, componentInstance);
                    return componentInstance;
                }

                default:
                    return null;
            }
        }

        /**
         * Marks index 0 as defined and returns the lazily created _shm, so repeated calls give the
         * same object.
         */
        public _shm getStartHourMinutes() {
            __setComponentIsDefined(0);
            return (_shm) __instantiateTypeByIndex(0);
        }

        /**
         * Same as getStartHourMinutes but for index 1, the _ehm field.
         */
        public _ehm getEndHourMinutes() {
            __setComponentIsDefined(1);
            return (_ehm) __instantiateTypeByIndex(1);
        }

        @Override
        protected int __getNbRootComponents() {
            return 2;
        }

        /**
         * Returns the name "hourMinutes"
         */
        public String getTypeName() {
            return "hourMinutes";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    public static class _pmd extends PMD {

        /**
         * Returns the name "pmd"
         */
        public String getTypeName() {
            return "pmd";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Same shape as _hourMinutes, but with MonthDay fields: _smd at index 0 and _emd at index 1,
     * both required. No typed getters are declared for them here.
     */
    public static class _month_day extends Asn1SequenceType {

        public static class _emd extends MonthDay {

            /**
             * Returns the name "emd"
             */
            public String getTypeName() {
                return "emd";
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        public static class _smd extends MonthDay {

            /**
             * Returns the name "smd"
             */
            public String getTypeName() {
                return "smd";
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        protected void __initialize() {
            __initializeComponents(2);
        }

        @Override
        protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
            Asn1Type componentInstance;

            switch (componentIndex) {

                case 0: {
                    componentInstance = getAsn1Type(0);
                    if (componentInstance != null)
                        return componentInstance;
                    componentInstance = new _smd();
                    __setComponentTypeInstance(0, componentInstance);
                    return componentInstance;
                }

                case 1: {
                    componentInstance = getAsn1Type(1);
                    if (componentInstance != null)
                        return componentInstance;
                    componentInstance = new _emd();
                    __setComponentTypeInstance(1, componentInstance);
                    return componentInstance;
                }

                default:
                    return null;
            }
        }

        @Override
        protected int __getNbRootComponents() {
            return 2;
        }

        /**
         * Returns the name "month-day"
         */
        public String getTypeName() {
            return "month-day";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Two-integer sequence, with _syr at index 0 and _eyr at index 1, each bounded to 2000..2127.
     */
    public static class _year extends Asn1SequenceType {

        /**
         * The range 2000..2127 covers 128 values. Unlike the integers in DDD_IO and
         * DestinationPlace, this one reports itself extensible. Example: 2000 and 2127 are in the
         * root value set, while 1999 and 2128 are not.
         */
        public static class _eyr extends Asn1IntegerType {

            public long getLowerBound() {
                return 2000L;
            }

            public boolean isLowerBoundDefined() {
                return true;
            }

            public long getUpperBound() {
                return 2127L;
            }

            public boolean isUpperBoundDefined() {
                return true;
            }

            protected boolean __isPerConstraintExtensible() {
                return true;
            }

            protected boolean __isInRootValueSet() {
                long value = longValue();
                return (2000L <= value && value <= 2127L);
            }

            /**
             * Returns the name "eyr"
             */
            public String getTypeName() {
                return "eyr";
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        /**
         * Repeats _eyr's range and its true extensibility answer exactly, and differs only in
         * name.
         */
        public static class _syr extends Asn1IntegerType {

            public long getLowerBound() {
                return 2000L;
            }

            public boolean isLowerBoundDefined() {
                return true;
            }

            public long getUpperBound() {
                return 2127L;
            }

            public boolean isUpperBoundDefined() {
                return true;
            }

            protected boolean __isPerConstraintExtensible() {
                return true;
            }

            protected boolean __isInRootValueSet() {
                long value = longValue();
                return (2000L <= value && value <= 2127L);
            }

            /**
             * Returns the name "syr"
             */
            public String getTypeName() {
                return "syr";
            }

            public String getReferenceTypeName() {
                return super.getTypeName();
            }

        }

        protected void __initialize() {
            __initializeComponents(2);
        }

        @Override
        protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
            Asn1Type componentInstance;

            switch (componentIndex) {

                case 0: {
                    componentInstance = getAsn1Type(0);
                    if (componentInstance != null)
                        return componentInstance;
                    componentInstance = new _syr();
                    __setComponentTypeInstance(0, componentInstance);
                    return componentInstance;
                }

                case 1: {
                    componentInstance = getAsn1Type(1);
                    if (componentInstance != null)
                        return componentInstance;
                    componentInstance = new _eyr();
                    __setComponentTypeInstance(1, componentInstance);
                    return componentInstance;
                }

                default:
                    return null;
            }
        }

        @Override
        protected int __getNbRootComponents() {
            return 2;
        }

        /**
         * Returns the name "year"
         */
        public String getTypeName() {
            return "year";
        }

        public String getReferenceTypeName() {
            return super.getTypeName();
        }

    }

    /**
     * Six root components, matching __initialize and the switch.
     */
    @Override
    protected int __getNbRootComponents() {
        return 6;
    }

    /**
     * Returns the name "DTM"
     */
    public String getTypeName() {
        return "DTM";
    }

    public String getReferenceTypeName() {
        return super.getTypeName();
    }

}

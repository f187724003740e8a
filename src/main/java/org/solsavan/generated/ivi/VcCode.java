/*
 * Models a six-component ASN.1 SEQUENCE for a road-sign code in which the last three components
 * may be absent. Each component is a nested subclass that fixes its field name and, for the
 * integers and the DTM list, its bounds. __instantiateTypeByIndex builds a component only on the
 * first request and registers it, so later requests for the same index get the same object. The
 * optional-component bitmap and __initialize both describe indices 3 to 5, so the two must change
 * together.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 *   VcCode ::= SEQUENCE 
 *  {
 *    roadSignClass   VcClass,
 *    roadSignCode    INTEGER(1..64),
 *    vcOption        VcOption,
 *    validity        SEQUENCE (SIZE(1..8, ...)) OF DTM OPTIONAL,
 *    value           INTEGER(0..65535) OPTIONAL,
 *    unit            RSCUnit OPTIONAL
 *  }
 * 
 **/
public class VcCode 
    extends Asn1SequenceType
{
    public VcCode()
    {
        super();
    }

    /**
     * Bitmap for the optional components; its size, 3, matches the three indices that __initialize
     * marks optional.
     */
    private BitString rootOptDefDescriptor = new BitString(3);

    protected BitString __getRootOptDefDescriptor()
    {
        return rootOptDefDescriptor;
    }

    /**
     * Declares six component slots and flags indices 3, 4 and 5 (validity, value, unit) as
     * optional, so roadSignClass, roadSignCode and vcOption stay mandatory.
     */
    protected void __initialize()
    {
        __initializeComponents(6);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
    }

    /**
     * Returns the cached component for the index, or creates, registers and returns it; an index
     * outside 0 to 5 reaches the default branch and yields null. The index is the component's
     * position, so case order must follow the field order of the SEQUENCE.
     */
    protected Asn1Type __instantiateTypeByIndex( int index )
    {
        Asn1Type asn1Type = null;
        switch(index)
        {
            case 0: asn1Type = getAsn1Type(0);if(asn1Type==null){asn1Type=new _roadSignClass();__setComponentTypeInstance(0,asn1Type);}break;
            case 1: asn1Type = getAsn1Type(1);if(asn1Type==null){asn1Type=new _roadSignCode();__setComponentTypeInstance(1,asn1Type);}break;
            case 2: asn1Type = getAsn1Type(2);if(asn1Type==null){asn1Type=new _vcOption();__setComponentTypeInstance(2,asn1Type);}break;
            case 3: asn1Type = getAsn1Type(3);if(asn1Type==null){asn1Type=new _validity();__setComponentTypeInstance(3,asn1Type);}break;
            case 4: asn1Type = getAsn1Type(4);if(asn1Type==null){asn1Type=new _value();__setComponentTypeInstance(4,asn1Type);}break;
            case 5: asn1Type = getAsn1Type(5);if(asn1Type==null){asn1Type=new _unit();__setComponentTypeInstance(5,asn1Type);}break;
            default: break;
        }
        return asn1Type;

    }

    @Override()
    public boolean equals( Object obj )
    {
        // A null argument or any non-VcCode object fails the instanceof test, so only VcCode
        // instances reach the component comparison in the superclass.
        if( obj instanceof VcCode == false )
        {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * The value field, an integer limited to 0 to 65535 with no extension marker on the
     * constraint.
     */
    public static class _value
        extends Asn1IntegerType
    {

        protected boolean __isPerConstraintExtensible()
        {
            return false;
        }

        public boolean isLowerBoundDefined()
        {
            return true;
        }

        public long getLowerBound()
        {
            return 0L;
        }

        /**
         * True only inside the closed range: 65535 passes, while 65536 or -1 fails.
         */
        protected boolean __isInRootValueSet()
        {
            long l = longValue();
            return 0L <= l && l <= 65535L;
        }

        public boolean isUpperBoundDefined()
        {
            return true;
        }

        public long getUpperBound()
        {
            return 65535L;
        }

        /**
         * Gives the name of the inherited type, while getTypeName gives the field name; every
         * nested class here uses this same pair.
         */
        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "value";
        }
    }

    public static class _unit
        extends RSCUnit
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "unit";
        }
    }

    /**
     * The validity field, a list of DTM values whose size constraint is 1 to 8 and, because
     * __isPerConstraintExtensible returns true, is extensible.
     */
    public static class _validity
        extends Asn1SequenceOfType
    {

        protected boolean __isPerConstraintExtensible()
        {
            return true;
        }

        public long getLowerSize()
        {
            return 1L;
        }

        public long getUpperSize()
        {
            return 8L;
        }

        /**
         * Creates one element and appends it before returning it, so each call grows the list by
         * one.
         */
        protected Asn1Type __instantiateType()
        {
            _validity._element_ asn1Type;
            asn1Type = new  _validity._element_();
            __addNewElementInstance(asn1Type);
            return asn1Type;
        }

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "validity";
        }

        /**
         * Unlike __instantiateType, this only builds an element and does not add it to the list.
         */
        public _validity._element_ newElement()
        {
            return new _validity._element_();
        }

        public Asn1Type newAsn1Type()
        {
            return newElement();
        }

        /**
         * Returns the factory's post-decoder only while post-decoding is on, otherwise null;
         * __getPreEncoder applies the same rule to pre-encoding.
         */
        protected IDecoder __getPostDecoder()
        {
            return ETSI_APIFactory.isPostDecoding() ? ETSI_APIFactory.getPostDecoder() : null;
        }

        protected boolean __isPostDecoding()
        {
            return ETSI_APIFactory.isPostDecoding();
        }

        protected IEncoder __getPreEncoder()
        {
            return ETSI_APIFactory.isPreEncoding() ? ETSI_APIFactory.getPreEncoder() : null;
        }

        /**
         * Replaces the whole contents: the list is emptied first, and a null argument leaves it
         * empty.
         */
        public void setAsn1TypeList( List list )
        {
            clear();
            if( list != null )
            {
                for( int i = 0; i < list.size(); i++ )
                {
                    Object obj = list.get(i);
                    // Elements of the nested type are added as they are, and a plain DTM is passed
                    // together with a fresh element to the two-argument add. Entries of any other
                    // type are skipped without error, and duplicates are not checked.
                    if( obj instanceof _validity._element_ )
                    {
                        __addNewElementInstance((Asn1Type)obj);
                    } else
                    if( obj instanceof DTM )
                    {
                        __addNewElementInstance((Asn1Type)obj, newElement());
                    }
                }

            }
        }

        public static class _element_
            extends DTM
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            /**
             * Returns null, so a list element carries no field name of its own, unlike the named
             * components.
             */
            public String getTypeName()
            {
                return null;
            }
        }

    }

    public static class _roadSignClass
        extends VcClass
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "roadSignClass";
        }
    }

    /**
     * The roadSignCode field, an integer from 1 to 64 that is not extensible, so 0 and 65 fall
     * outside the root value set.
     */
    public static class _roadSignCode
        extends Asn1IntegerType
    {

        protected boolean __isPerConstraintExtensible()
        {
            return false;
        }

        public boolean isLowerBoundDefined()
        {
            return true;
        }

        public long getLowerBound()
        {
            return 1L;
        }

        protected boolean __isInRootValueSet()
        {
            long l = longValue();
            return 1L <= l && l <= 64L;
        }

        public boolean isUpperBoundDefined()
        {
            return true;
        }

        public long getUpperBound()
        {
            return 64L;
        }

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "roadSignCode";
        }
    }

    public static class _vcOption
        extends VcOption
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "vcOption";
        }
    }

    /**
     * Must agree with the six slots that __initialize declares.
     */
    protected int __getNbRootComponents()
    {
        return 6;
    }

    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    public String getTypeName()
    {
        return "VcCode";
    }
}

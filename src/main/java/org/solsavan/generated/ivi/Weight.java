/*
 * Models an ASN.1 SEQUENCE of a mandatory integer amount and a unit, with both components narrowed
 * in nested subclasses. The unit subclass extends RSCUnit but overrides its bounds, so only unit
 * values 10 to 12 fall in the root value set.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 *   Weight ::= SEQUENCE 
 *  {
 *    value  INTEGER(1..16384),
 *    unit   RSCUnit(10..12)
 *  }
 * 
 **/
public class Weight 
    extends Asn1SequenceType
{
    public Weight()
    {
        super();
    }

    protected void __initialize()
    {
        __initializeComponents(2);
    }

    /**
     * Index 0 is value and 1 is unit; each instance is created once and reused, and other indices
     * give null.
     */
    protected Asn1Type __instantiateTypeByIndex( int index )
    {
        Asn1Type asn1Type = null;
        switch(index)
        {
            case 0: asn1Type = getAsn1Type(0);if(asn1Type==null){asn1Type=new _value();__setComponentTypeInstance(0,asn1Type);}break;
            case 1: asn1Type = getAsn1Type(1);if(asn1Type==null){asn1Type=new _unit();__setComponentTypeInstance(1,asn1Type);}break;
            default: break;
        }
        return asn1Type;

    }

    @Override()
    public boolean equals( Object obj )
    {
        if( obj instanceof Weight == false )
        {
            return false;
        }
        return super.equals(obj);
    }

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
            return 1L;
        }

        /**
         * True for 1 through 16384; 0 and 16385 both fail.
         */
        protected boolean __isInRootValueSet()
        {
            long l = longValue();
            return 1L <= l && l <= 16384L;
        }

        public boolean isUpperBoundDefined()
        {
            return true;
        }

        public long getUpperBound()
        {
            return 16384L;
        }

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "value";
        }
    }

    /**
     * Narrows RSCUnit to 10 to 12 and marks the constraint as not extensible.
     */
    public static class _unit
        extends RSCUnit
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
            return 10L;
        }

        /**
         * For example, 11 passes, while 9 or 13 fails.
         */
        protected boolean __isInRootValueSet()
        {
            long l = longValue();
            return 10L <= l && l <= 12L;
        }

        public boolean isUpperBoundDefined()
        {
            return true;
        }

        public long getUpperBound()
        {
            return 12L;
        }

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
     * Two root components, both mandatory.
     */
    protected int __getNbRootComponents()
    {
        return 2;
    }

    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    public String getTypeName()
    {
        return "Weight";
    }
}

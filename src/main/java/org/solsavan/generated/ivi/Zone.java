/*
 * Models an extensible ASN.1 CHOICE of three ways to describe a zone, each a nested subclass that
 * sets the field name. Only the segment alternative has accessors. hasSegment only reads the
 * defined flag, while getSegment sets that flag and creates the instance, so the order of calls
 * changes the result of a later hasSegment.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 *   Zone ::= CHOICE 
 *  {
 *    segment         Segment,
 *    area            PolygonalLine,
 *    computedSegment  ComputedSegment,
 *    ...
 *  }
 * 
 **/
public class Zone 
    extends Asn1ChoiceType
{
    public Zone()
    {
        super();
    }

    protected void __initialize()
    {
        __initializeComponents(3);
    }

    /**
     * Indices 0 to 2 map to segment, area and computedSegment, and indices out of that range
     * return null.
     */
    protected Asn1Type __instantiateTypeByIndex( int index )
    {
        Asn1Type asn1Type = null;
        switch(index)
        {
            case 0: asn1Type = getAsn1Type(0);if(asn1Type==null){asn1Type=new _segment();__setComponentTypeInstance(0,asn1Type);}break;
            case 1: asn1Type = getAsn1Type(1);if(asn1Type==null){asn1Type=new _area();__setComponentTypeInstance(1,asn1Type);}break;
            case 2: asn1Type = getAsn1Type(2);if(asn1Type==null){asn1Type=new _computedSegment();__setComponentTypeInstance(2,asn1Type);}break;
            default: break;
        }
        return asn1Type;

    }

    /**
     * True because of the extension marker after computedSegment.
     */
    public boolean isExtensible()
    {
        return true;
    }

    @Override()
    public boolean equals( Object obj )
    {
        if( obj instanceof Zone == false )
        {
            return false;
        }
        return super.equals(obj);
    }

    public static class _segment
        extends Segment
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "segment";
        }
    }

    public static class _area
        extends PolygonalLine
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "area";
        }
    }

    public static class _computedSegment
        extends ComputedSegment
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "computedSegment";
        }
    }

    /**
     * The flag is set before instantiation, so even a plain read marks segment as defined.
     */
    public _segment getSegment()
    {
        __setComponentIsDefined(0);
        return (_segment)__instantiateTypeByIndex(0);
    }

    /**
     * Tests index 0's defined flag without changing it or creating the component.
     */
    public boolean hasSegment()
    {
        return __isComponentDefined(0);
    }

    protected int __getNbRootComponents()
    {
        return 3;
    }

    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    public String getTypeName()
    {
        return "Zone";
    }
}

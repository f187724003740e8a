/*
 * Models an extensible ASN.1 CHOICE among seven vehicle-characteristic alternatives, each a nested
 * subclass of an existing type that only sets its field name. __instantiateTypeByIndex creates an
 * alternative on first use and caches it in its slot. Only the first alternative has typed
 * accessors here, and both of them mark component 0 as defined as a side effect, so reading
 * through them is not a pure read.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.efcdsrcapplication.EngineCharacteristics;
import org.solsavan.generated.efcdsrcapplication.EnvironmentalCharacteristics;
import org.solsavan.generated.electronicregistrationidentificationvehicledatamodule.EuVehicleCategoryCode;
import org.solsavan.generated.electronicregistrationidentificationvehicledatamodule.Iso3833VehicleType;
import org.solsavan.generated.its_container.StationType;
import org.solsavan.generated.its_container.VehicleRole;

/**
 *   VehicleCharacteristicsFixValues ::= CHOICE 
 *  {
 *    simpleVehicleType      StationType,
 *    euVehicleCategoryCode  EuVehicleCategoryCode,
 *    iso3833VehicleType     Iso3833VehicleType,
 *    euroAndCo2value        EnvironmentalCharacteristics,
 *    engineCharacteristics  EngineCharacteristics,
 *    loadType               LoadType,
 *    usage                  VehicleRole,
 *    ...
 *  }
 * 
 **/
public class VehicleCharacteristicsFixValues 
    extends Asn1ChoiceType
{
    public VehicleCharacteristicsFixValues()
    {
        super();
    }

    /**
     * Seven slots, one for each root alternative listed in the CHOICE.
     */
    protected void __initialize()
    {
        __initializeComponents(7);
    }

    /**
     * Indices 0 to 6 follow the order of the alternatives, and any other index returns null. An
     * existing instance is reused, so repeated calls return the same object.
     */
    protected Asn1Type __instantiateTypeByIndex( int index )
    {
        Asn1Type asn1Type = null;
        switch(index)
        {
            case 0: asn1Type = getAsn1Type(0);if(asn1Type==null){asn1Type=new _simpleVehicleType();__setComponentTypeInstance(0,asn1Type);}break;
            case 1: asn1Type = getAsn1Type(1);if(asn1Type==null){asn1Type=new _euVehicleCategoryCode();__setComponentTypeInstance(1,asn1Type);}break;
            case 2: asn1Type = getAsn1Type(2);if(asn1Type==null){asn1Type=new _iso3833VehicleType();__setComponentTypeInstance(2,asn1Type);}break;
            case 3: asn1Type = getAsn1Type(3);if(asn1Type==null){asn1Type=new _euroAndCo2value();__setComponentTypeInstance(3,asn1Type);}break;
            case 4: asn1Type = getAsn1Type(4);if(asn1Type==null){asn1Type=new _engineCharacteristics();__setComponentTypeInstance(4,asn1Type);}break;
            case 5: asn1Type = getAsn1Type(5);if(asn1Type==null){asn1Type=new _loadType();__setComponentTypeInstance(5,asn1Type);}break;
            case 6: asn1Type = getAsn1Type(6);if(asn1Type==null){asn1Type=new _usage();__setComponentTypeInstance(6,asn1Type);}break;
            default: break;
        }
        return asn1Type;

    }

    /**
     * True because the CHOICE ends with an extension marker, which allows alternatives beyond the
     * seven root ones.
     */
    public boolean isExtensible()
    {
        return true;
    }

    /**
     * Goes through getSimpleVehicleType, so it marks alternative 0 as defined and creates it if
     * absent before reading its number.
     */
    public long getSimpleVehicleTypeValue()
    {
        return getSimpleVehicleType().longValue();
    }

    @Override()
    public boolean equals( Object obj )
    {
        // Null or any other class returns false here; matching instances are compared by the
        // superclass.
        if( obj instanceof VehicleCharacteristicsFixValues == false )
        {
            return false;
        }
        return super.equals(obj);
    }

    public static class _simpleVehicleType
        extends StationType
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "simpleVehicleType";
        }
    }

    public static class _euVehicleCategoryCode
        extends EuVehicleCategoryCode
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "euVehicleCategoryCode";
        }
    }

    /**
     * Marks index 0 as defined before instantiating it, so calling this on a value that holds
     * another alternative still sets this flag; it is not a read-only check.
     */
    public _simpleVehicleType getSimpleVehicleType()
    {
        __setComponentIsDefined(0);
        return (_simpleVehicleType)__instantiateTypeByIndex(0);
    }

    public static class _iso3833VehicleType
        extends Iso3833VehicleType
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "iso3833VehicleType";
        }
    }

    public static class _euroAndCo2value
        extends EnvironmentalCharacteristics
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "euroAndCo2value";
        }
    }

    public static class _engineCharacteristics
        extends EngineCharacteristics
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "engineCharacteristics";
        }
    }

    public static class _loadType
        extends LoadType
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "loadType";
        }
    }

    public static class _usage
        extends VehicleRole
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "usage";
        }
    }

    /**
     * Counts only the root alternatives and must match __initialize.
     */
    protected int __getNbRootComponents()
    {
        return 7;
    }

    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    public String getTypeName()
    {
        return "VehicleCharacteristicsFixValues";
    }
}

/*
 * Models an ASN.1 SEQUENCE of two mandatory components: a comparison operator and a limits CHOICE
 * that selects one kind of vehicle limit. The nested _limits class is itself a CHOICE with eight
 * root alternatives and an extension marker. It uses the same lazy create-and-register pattern as
 * the outer sequence. Seven alternatives reuse limit types from another module under new field
 * names, and numberOfAxles is the only one defined here, as an integer from 0 to 7. No component
 * is marked optional, so both must be present.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.efcdsrcapplication.AxleWeightLimits;
import org.solsavan.generated.efcdsrcapplication.DieselEmissionValues;
import org.solsavan.generated.efcdsrcapplication.ExhaustEmissionValues;
import org.solsavan.generated.efcdsrcapplication.PassengerCapacity;
import org.solsavan.generated.efcdsrcapplication.SoundLevel;
import org.solsavan.generated.efcdsrcapplication.VehicleDimensions;
import org.solsavan.generated.efcdsrcapplication.VehicleWeightLimits;

/**
 *   VehicleCharacteristicsRanges ::= SEQUENCE 
 *  {
 *    comparisonOperator  ComparisonOperator,
 *    limits              CHOICE 
 *    {
 *      numberOfAxles        INTEGER(0..7),
 *      vehicleDimensions    VehicleDimensions,
 *      vehicleWeightLimits  VehicleWeightLimits,
 *      axleWeightLimits     AxleWeightLimits,
 *      passengerCapacity    PassengerCapacity,
 *      exhaustEmissionValues  ExhaustEmissionValues,
 *      dieselEmissionValues   DieselEmissionValues,
 *      soundLevel             SoundLevel,
 *      ...
 *    }
 *  }
 * 
 **/
public class VehicleCharacteristicsRanges 
    extends Asn1SequenceType
{
    public VehicleCharacteristicsRanges()
    {
        super();
    }

    /**
     * Two slots and no optional flags, matching the two mandatory fields.
     */
    protected void __initialize()
    {
        __initializeComponents(2);
    }

    /**
     * Index 0 is the operator and 1 is the limits choice; later calls reuse the registered
     * instance, and other indices yield null.
     */
    protected Asn1Type __instantiateTypeByIndex( int index )
    {
        Asn1Type asn1Type = null;
        switch(index)
        {
            case 0: asn1Type = getAsn1Type(0);if(asn1Type==null){asn1Type=new _comparisonOperator();__setComponentTypeInstance(0,asn1Type);}break;
            case 1: asn1Type = getAsn1Type(1);if(asn1Type==null){asn1Type=new _limits();__setComponentTypeInstance(1,asn1Type);}break;
            default: break;
        }
        return asn1Type;

    }

    @Override()
    public boolean equals( Object obj )
    {
        // Any object that is not a VehicleCharacteristicsRanges, null included, is unequal before
        // the superclass compares components.
        if( obj instanceof VehicleCharacteristicsRanges == false )
        {
            return false;
        }
        return super.equals(obj);
    }

    public static class _comparisonOperator
        extends ComparisonOperator
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "comparisonOperator";
        }
    }

    /**
     * The limits field, an anonymous CHOICE given its own class because it has no named type to
     * extend.
     */
    public static class _limits
        extends Asn1ChoiceType
    {

        /**
         * Eight slots for the eight root alternatives; extension alternatives are not counted.
         */
        protected void __initialize()
        {
            __initializeComponents(8);
        }

        /**
         * True because of the extension marker after soundLevel.
         */
        public boolean isExtensible()
        {
            return true;
        }

        /**
         * Case order fixes each alternative's index, from numberOfAxles at 0 to soundLevel at 7.
         * This matches the order in the CHOICE definition, not the order in which the nested
         * classes appear below.
         */
        protected Asn1Type __instantiateTypeByIndex( int index )
        {
            Asn1Type asn1Type = null;
            switch(index)
            {
                case 0: asn1Type = getAsn1Type(0);if(asn1Type==null){asn1Type=new _numberOfAxles();__setComponentTypeInstance(0,asn1Type);}break;
                case 1: asn1Type = getAsn1Type(1);if(asn1Type==null){asn1Type=new _vehicleDimensions();__setComponentTypeInstance(1,asn1Type);}break;
                case 2: asn1Type = getAsn1Type(2);if(asn1Type==null){asn1Type=new _vehicleWeightLimits();__setComponentTypeInstance(2,asn1Type);}break;
                case 3: asn1Type = getAsn1Type(3);if(asn1Type==null){asn1Type=new _axleWeightLimits();__setComponentTypeInstance(3,asn1Type);}break;
                case 4: asn1Type = getAsn1Type(4);if(asn1Type==null){asn1Type=new _passengerCapacity();__setComponentTypeInstance(4,asn1Type);}break;
                case 5: asn1Type = getAsn1Type(5);if(asn1Type==null){asn1Type=new _exhaustEmissionValues();__setComponentTypeInstance(5,asn1Type);}break;
                case 6: asn1Type = getAsn1Type(6);if(asn1Type==null){asn1Type=new _dieselEmissionValues();__setComponentTypeInstance(6,asn1Type);}break;
                case 7: asn1Type = getAsn1Type(7);if(asn1Type==null){asn1Type=new _soundLevel();__setComponentTypeInstance(7,asn1Type);}break;
                default: break;
            }
            return asn1Type;

        }

        public static class _exhaustEmissionValues
            extends ExhaustEmissionValues
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "exhaustEmissionValues";
            }
        }

        public static class _dieselEmissionValues
            extends DieselEmissionValues
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "dieselEmissionValues";
            }
        }

        public static class _soundLevel
            extends SoundLevel
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "soundLevel";
            }
        }

        public static class _passengerCapacity
            extends PassengerCapacity
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "passengerCapacity";
            }
        }

        public static class _axleWeightLimits
            extends AxleWeightLimits
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "axleWeightLimits";
            }
        }

        public static class _vehicleWeightLimits
            extends VehicleWeightLimits
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "vehicleWeightLimits";
            }
        }

        public static class _vehicleDimensions
            extends VehicleDimensions
        {

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "vehicleDimensions";
            }
        }

        /**
         * The numberOfAxles alternative, an integer from 0 to 7 with no extension, so 8 is outside
         * the root set.
         */
        public static class _numberOfAxles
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
             * Checks the closed range: 7 returns true and 8 returns false.
             */
            protected boolean __isInRootValueSet()
            {
                long l = longValue();
                return 0L <= l && l <= 7L;
            }

            public boolean isUpperBoundDefined()
            {
                return true;
            }

            public long getUpperBound()
            {
                return 7L;
            }

            public String getReferenceTypeName()
            {
                return super.getTypeName();
            }

            public String getTypeName()
            {
                return "numberOfAxles";
            }
        }

        /**
         * Counts only the root alternatives and must stay equal to the value passed to
         * __initializeComponents.
         */
        protected int __getNbRootComponents()
        {
            return 8;
        }

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "limits";
        }
    }

    /**
     * Two root components, agreeing with __initialize.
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
        return "VehicleCharacteristicsRanges";
    }
}

/*
 * Describes an ASN.1 SEQUENCE with six root components, each of them optional, covering a
 * stationary vehicle's time stopped, cause, dangerous goods, occupants, identification and energy
 * storage. __initialize declares the six slots. __instantiateTypeByIndex creates a slot's object
 * on first request, caches it through __setComponentTypeInstance and returns the cached object
 * afterwards. No public getters are declared here, so the components are reached through
 * __instantiateTypeByIndex and whatever Asn1SequenceType offers. Each slot's type is a nested
 * static subclass that only overrides the name methods of an ITS container type.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.CauseCode;
import org.solsavan.generated.its_container.DangerousGoodsExtended;
import org.solsavan.generated.its_container.EnergyStorageType;
import org.solsavan.generated.its_container.NumberOfOccupants;
import org.solsavan.generated.its_container.StationarySince;
import org.solsavan.generated.its_container.VehicleIdentification;

public class StationaryVehicleContainer extends Asn1SequenceType 
{
    /**
     * Six bits, one for each optional component. Every component is optional here, so the bit
     * count equals the component count.
     */
    private BitString optDefBits;
    
    public StationaryVehicleContainer() 
    {
        optDefBits = new BitString(6);
    }

    protected BitString __getRootOptDefDescriptor() 
    {
        return optDefBits;
    }

    protected void __initialize() 
    {
        // Every component from 0 to 5 is marked optional, so none of them is required in this
        // SEQUENCE.
        __initializeComponents(6);
        __setComponentIsOptional(0);
        __setComponentIsOptional(1);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
    }

    protected Asn1Type __instantiateTypeByIndex(int index) 
    {
        Asn1Type asn1TypeInstance = null;
        // Each case first asks getAsn1Type for an existing instance and creates one only when that
        // returns null, so repeated calls give back the same object. Indices below 0 or above 5
        // match no case and return null.
        switch (index)
        {
            case 0:
                asn1TypeInstance = getAsn1Type(0);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _stationarySince();
                    __setComponentTypeInstance(0, asn1TypeInstance);
                }
                break;
            case 1:
                asn1TypeInstance = getAsn1Type(1);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _stationaryCause();
                    __setComponentTypeInstance(1, asn1TypeInstance);
                }
                break;
            case 2:
                asn1TypeInstance = getAsn1Type(2);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _carryingDangerousGoods();
                    __setComponentTypeInstance(2, asn1TypeInstance);
                }
                break;
            case 3:
                asn1TypeInstance = getAsn1Type(3);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _numberOfOccupants();
                    __setComponentTypeInstance(3, asn1TypeInstance);
                }
                break;
            case 4:
                asn1TypeInstance = getAsn1Type(4);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _vehicleIdentification();
                    __setComponentTypeInstance(4, asn1TypeInstance);
                }
                break;
            case 5:
                asn1TypeInstance = getAsn1Type(5);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _energyStorageType();
                    __setComponentTypeInstance(5, asn1TypeInstance);
                }
                break;
        }
        return asn1TypeInstance;
    }

    /**
     * Subclass instances pass the instanceof check; the component-by-component comparison is in
     * super.equals.
     */
    public boolean equals(Object value)
    {
      if (!(value instanceof StationaryVehicleContainer)) 
      {
        return false;
      }
      return super.equals(value);
    }

    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    /**
     * This must match the 6 given to __initializeComponents and the six switch cases. Unlike
     * SituationContainer, this class does not override isExtensible, so the Asn1SequenceType
     * behaviour applies.
     */
    protected int __getNbRootComponents()
    {
        return 6;
    }

    /**
     * Fixed ASN.1 type name; getReferenceTypeName instead returns the name that Asn1SequenceType
     * gives.
     */
    public String getTypeName()
    {
        return "StationaryVehicleContainer";
    }

    /**
     * The nested wrapper classes are static, so they can be created without a
     * StationaryVehicleContainer instance. getTypeName gives the slot's field name and
     * getReferenceTypeName the underlying type's name.
     */
    public static class _stationarySince extends StationarySince
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "stationarySince";
        }

        public _stationarySince()
        {
        }
    }


    /**
     * This shares the CauseCode base with SituationContainer's _eventType and _linkedCause, but
     * reports the field name "stationaryCause".
     */
    public static class _stationaryCause extends CauseCode
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "stationaryCause";
        }

        public _stationaryCause()
        {
        }
    }


    /**
     * This wraps DangerousGoodsExtended rather than a plain dangerous-goods code.
     */
    public static class _carryingDangerousGoods extends DangerousGoodsExtended
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "carryingDangerousGoods";
        }

        public _carryingDangerousGoods()
        {
        }
    }


    public static class _numberOfOccupants extends NumberOfOccupants
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "numberOfOccupants";
        }

        public _numberOfOccupants()
        {
        }
    }


    public static class _vehicleIdentification extends VehicleIdentification
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "vehicleIdentification";
        }

        public _vehicleIdentification()
        {
        }
    }


    public static class _energyStorageType extends EnergyStorageType
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "energyStorageType";
        }

        public _energyStorageType()
        {
        }
    }


}

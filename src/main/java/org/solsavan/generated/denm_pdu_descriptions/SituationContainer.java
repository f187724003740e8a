/*
 * Describes one ASN.1 SEQUENCE with four root components: two required, at indices 0 and 1, and
 * two optional, at indices 2 and 3. __initialize declares the component count and which components
 * are optional. __instantiateTypeByIndex creates each component object the first time it is asked
 * for and reuses it afterwards. The public getters mark a component as defined before fetching it
 * through that method. Each component is a small nested subclass that only renames an ITS
 * container type.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.CauseCode;
import org.solsavan.generated.its_container.EventHistory;
import org.solsavan.generated.its_container.InformationQuality;

public class SituationContainer extends Asn1SequenceType 
{
    /**
     * Holds one bit for each optional component; there are two here, for indices 2 and 3. The base
     * class reads it through __getRootOptDefDescriptor.
     */
    private BitString optDefBits;
    
    public SituationContainer() 
    {
        optDefBits = new BitString(2);
    }

    protected BitString __getRootOptDefDescriptor() 
    {
        return optDefBits;
    }

    protected void __initialize() 
    {
        // The count 4 must agree with __getNbRootComponents and with the switch cases in
        // __instantiateTypeByIndex. Indices 0 and 1 are left required because they are not marked
        // optional.
        __initializeComponents(4);
        __setComponentIsOptional(2);
        __setComponentIsOptional(3);
    }

    protected Asn1Type __instantiateTypeByIndex(int index) 
    {
        Asn1Type asn1TypeInstance = null;
        // Each case returns the cached instance if getAsn1Type has one, and otherwise creates it
        // and stores it so later calls return the same object. An index outside 0–3 matches no
        // case and returns null.
        switch (index)
        {
            case 0:
                asn1TypeInstance = getAsn1Type(0);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _informationQuality();
                    __setComponentTypeInstance(0, asn1TypeInstance);
                }
                break;
            case 1:
                asn1TypeInstance = getAsn1Type(1);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _eventType();
                    __setComponentTypeInstance(1, asn1TypeInstance);
                }
                break;
            case 2:
                asn1TypeInstance = getAsn1Type(2);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _linkedCause();
                    __setComponentTypeInstance(2, asn1TypeInstance);
                }
                break;
            case 3:
                asn1TypeInstance = getAsn1Type(3);
                if (asn1TypeInstance == null)
                {
                    asn1TypeInstance = new _eventHistory();
                    __setComponentTypeInstance(3, asn1TypeInstance);
                }
                break;
        }
        return asn1TypeInstance;
    }

    public _eventHistory getEventHistory()
    {
        // Marking index 3 defined before fetching means that just calling this getter makes the
        // optional eventHistory count as present, and isEventHistoryDefined then returns true.
        // This class declares getters only for eventHistory and eventType.
        __setComponentIsDefined(3);
        return (_eventHistory) __instantiateTypeByIndex(3);
    }

    public boolean equals(Object value)
    {
      // Any instance of SituationContainer or of a subclass passes this check; the comparison of
      // component values is left to super.equals.
      if (!(value instanceof SituationContainer)) 
      {
        return false;
      }
      return super.equals(value);
    }

    public _eventType getEventType()
    {
        __setComponentIsDefined(1);
        return (_eventType) __instantiateTypeByIndex(1);
    }

    /**
     * Unlike getEventHistory, this reads the defined flag without changing it.
     */
    public boolean isEventHistoryDefined()
    {
        return __isComponentDefined(3);
    }

    /**
     * Reports the name that Asn1SequenceType gives, whereas getTypeName returns the fixed ASN.1
     * name.
     */
    public String getReferenceTypeName()
    {
        return super.getTypeName();
    }

    protected int __getNbRootComponents()
    {
        return 4;
    }

    public String getTypeName()
    {
        return "SituationContainer";
    }

    public boolean isExtensible()
    {
        return true;
    }

    /**
     * The nested static classes differ from their base types only in their names. getTypeName
     * returns the component's field name, and getReferenceTypeName still returns the base type's
     * own name.
     */
    public static class _informationQuality extends InformationQuality
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "informationQuality";
        }

        public _informationQuality()
        {
        }
    }


    public static class _eventType extends CauseCode
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "eventType";
        }

        public _eventType()
        {
        }
    }


    /**
     * This has the same CauseCode base as _eventType but is a separate class, so each slot reports
     * its own field name.
     */
    public static class _linkedCause extends CauseCode
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "linkedCause";
        }

        public _linkedCause()
        {
        }
    }


    public static class _eventHistory extends EventHistory
    {

        public String getReferenceTypeName()
        {
            return super.getTypeName();
        }

        public String getTypeName()
        {
            return "eventHistory";
        }

        public _eventHistory()
        {
        }
    }


}

/*
 * Models a three-member sequence of latitude, longitude and altitude. It follows the same pattern
 * as AbsolutePosition but has one more component. __initialize sizes the component table at three,
 * and __instantiateTypeByIndex creates each nested wrapper the first time it is needed. No typed
 * getters are declared here, so components are reached only through the index-based methods.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.Altitude;
import org.solsavan.generated.its_container.Latitude;
import org.solsavan.generated.its_container.Longitude;

public class AbsolutePositionWAltitude extends Asn1SequenceType
{

	@Override
    protected void __initialize()
	{
		__initializeComponents(3);
	}

	@Override
    protected Asn1Type __instantiateTypeByIndex(int itemIndex)
	{
		Asn1Type typeInstance = null;

		// Index 2 yields the _altitude wrapper. Like the other cases, it reuses the instance
		// registered at that index and creates one only when getAsn1Type returns null; any other
		// index returns null.
		switch (itemIndex)
		{
		case 0:
			typeInstance = getAsn1Type(0);
			if (typeInstance == null)
			{
				typeInstance = new _latitude();
				__setComponentTypeInstance(0, typeInstance);
			}
			break;

		case 1:
			typeInstance = getAsn1Type(1);
			if (typeInstance == null)
			{
				typeInstance = new _longitude();
				__setComponentTypeInstance(1, typeInstance);
			}
			break;

		case 2:
			typeInstance = getAsn1Type(2);
			if (typeInstance == null)
			{
				typeInstance = new _altitude();
				__setComponentTypeInstance(2, typeInstance);
			}
			break;

		default:
			break;
		}

		return typeInstance;
	}

	@Override
    public boolean equals(Object other)
	{
		if ( !(other instanceof AbsolutePositionWAltitude) )
			return false;
		else
			return super.equals(other);
	}

	@Override
    public String getReferenceTypeName()
	{
		return super.getTypeName();
	}

	@Override
    protected int __getNbRootComponents()
	{
		return 3;
	}

	@Override
    public String getTypeName()
	{
		return "AbsolutePositionWAltitude";
	}

	public static class _latitude extends Latitude
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "latitude";
		}
	}

	public static class _longitude extends Longitude
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "longitude";
		}
	}

	public static class _altitude extends Altitude
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "altitude";
		}
	}
}

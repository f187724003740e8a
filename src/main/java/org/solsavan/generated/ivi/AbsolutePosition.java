/*
 * Models a two-member sequence, a latitude followed by a longitude. __initialize sizes the
 * component table at two. __instantiateTypeByIndex builds the nested _latitude and _longitude
 * wrappers on demand and registers them. The public getters go through it after flagging the
 * component as defined. Each wrapper only renames its parent type, so it reports its field name
 * while getReferenceTypeName still returns the parent's name.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.Latitude;
import org.solsavan.generated.its_container.Longitude;

public class AbsolutePosition extends Asn1SequenceType
{

	@Override
    protected void __initialize()
	{
		__initializeComponents(2);
	}

	@Override
    protected Asn1Type __instantiateTypeByIndex(int itemIndex)
	{
		Asn1Type typeInstance = null;

		// Each case first asks getAsn1Type for an instance already registered at that index and
		// builds one only when none exists, so later calls get the registered object back; any
		// index outside 0..1 falls to default and returns null.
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

		default:
			break;
		}

		return typeInstance;
	}

	@Override
    public boolean equals(Object other)
	{
		if ( !(other instanceof AbsolutePosition) )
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
		return 2;
	}

	@Override
    public String getTypeName()
	{
		return "AbsolutePosition";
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

	public _latitude getDeltaLatitudeValue()
	{
		// Component 0 is flagged as defined before it is fetched, so even a plain read marks
		// latitude as present.
		__setComponentIsDefined(0);
		return (_latitude) __instantiateTypeByIndex(0);
	}

	public long getDeltaLatitude()
	{
		return getDeltaLatitudeValue().longValue();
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

	public _longitude getDeltaLongitudeValue()
	{
		__setComponentIsDefined(1);
		return (_longitude) __instantiateTypeByIndex(1);
	}

	public long getDeltaLongitude()
	{
		return getDeltaLongitudeValue().longValue();
	}
}

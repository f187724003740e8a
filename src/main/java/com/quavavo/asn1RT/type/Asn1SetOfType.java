package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * SET OF, universal tag 17. The element type comes from the __instantiateType() of the
 * generated subclass.
 */
public abstract class Asn1SetOfType extends Asn1ConstructedOfType
{

	protected int __getUniversalTagNumber()
	{
		return 17;
	}

	protected void __setTypeValue(Asn1Type value)
	{
		__setConstructedOfTypeValue((Asn1ConstructedOfType) value);
	}

	protected void __write(Asn1TypeBerWriter codec) throws Asn1Exception
	{
		codec.__encodeSetOfType(this, __getUniversalTagNumber(), 1, isIndefiniteLengthForm());
	}

	protected void __write(Asn1TypeBerWriter codec, int tagNumber, int tagClass) throws Asn1Exception
	{
		codec.__encodeSetOfType(this, tagNumber, tagClass, isIndefiniteLengthForm());
	}

	protected void __write(Asn1TypeXerWriter codec) throws Asn1Exception
	{
		codec.__encodeSetOfType(this);
	}

	protected String __writeValue(Asn1TypeXerWriter codec) throws Asn1Exception
	{
		return codec.__encodeSetOfValue(this);
	}

	/**
	 * Assesses if an Asn1SetOfType instance is equal to an object or not.
	 * 
	 * @param other
	 *            object to be tested for equality.
	 * @return <B>true</B> if it is the same instance or a list with equal elements in the same
	 *         order, otherwise <B>false</B>
	 */
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		if (!(other instanceof Asn1ConstructedOfType))
		{
			return false;
		}

		return hasEqualValue((Asn1ConstructedOfType) other);
	}

	/**
	 * Returns the name of this ASN.1 SET OF type.
	 * 
	 * @return a <I>String</I> value - <I>SET OF</I>.
	 */
	public String getTypeName()
	{
		return "SET OF";
	}

}

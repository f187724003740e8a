package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * SET, universal tag 17. The components are set up by the __initialize() of the generated
 * subclass, which the constructor runs.
 */
public abstract class Asn1SetType extends Asn1ConstructedType
{

	// Constructs an Asn1SetType instance.
	public Asn1SetType()
	{
		super();
		__initialize();
	}

	protected int __getUniversalTagNumber()
	{
		return 17;
	}

	protected void __setTypeValue(Asn1Type value)
	{
		__setConstructedTypeValue((Asn1ConstructedType) value);
	}

	protected void __write(Asn1TypeBerWriter codec) throws Asn1Exception
	{
		codec.__encodeSetType(this, __getUniversalTagNumber(), 1, isIndefiniteLengthForm());
	}

	protected void __write(Asn1TypeBerWriter codec, int tagNumber, int tagClass) throws Asn1Exception
	{
		codec.__encodeSetType(this, tagNumber, tagClass, isIndefiniteLengthForm());
	}

	/**
	 * Assesses if an Asn1SetType instance is equal to an object or not.
	 * 
	 * @param other
	 *            object to be tested for equality.
	 * @return <B>true</B> if it is the same instance or a constructed value with the same
	 *         component values, otherwise <B>false</B>
	 */
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		if (!(other instanceof Asn1ConstructedType))
		{
			return false;
		}

		return hasEqualValue((Asn1ConstructedType) other);
	}

	/**
	 * Returns the name of this ASN.1 SET type.
	 * 
	 * @return a <I>String</I> value - <I>SET</I>.
	 */
	public String getTypeName()
	{
		return "SET";
	}

}

package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * SEQUENCE, universal tag 16. The components are set up by the __initialize() of the generated
 * subclass, which the constructor runs.
 */
public abstract class Asn1SequenceType extends Asn1ConstructedType
{

	// Constructs an Asn1SequenceType instance.
	public Asn1SequenceType()
	{
		super();
		__initialize();
	}

	protected int __getUniversalTagNumber()
	{
		return 16;
	}

	/**
	 * The components of a SEQUENCE come in their definition order.
	 */
	protected boolean __isOrdered()
	{
		return true;
	}

	protected void __setTypeValue(Asn1Type value)
	{
		__setConstructedTypeValue((Asn1ConstructedType) value);
	}

	protected void __write(Asn1TypeBerWriter codec) throws Asn1Exception
	{
		codec.__encodeSequenceType(this, __getUniversalTagNumber(), 1, isIndefiniteLengthForm());
	}

	protected void __write(Asn1TypeBerWriter codec, int tagNumber, int tagClass) throws Asn1Exception
	{
		codec.__encodeSequenceType(this, tagNumber, tagClass, isIndefiniteLengthForm());
	}

	/**
	 * Assesses if an Asn1SequenceType instance is equal to an object or not.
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
	 * Returns the name of this ASN.1 SEQUENCE type.
	 * 
	 * @return a <I>String</I> value - <I>SEQUENCE</I>.
	 */
	public String getTypeName()
	{
		return "SEQUENCE";
	}

}

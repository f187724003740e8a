package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * </p>
 * <p>
 * This class represents the ASN.1 String types with unknown multiplier: their characters take a
 * varying number of octets, so PER writes the encoded octets after an unbounded length.
 * </p>
 * 
 */
public abstract class Asn1UnknownMultiplierStringType extends Asn1StringType
{
	/**
	 * Default creator.
	 */
	public Asn1UnknownMultiplierStringType()
	{
		super();
	}

	/**
	 * Creator
	 * 
	 * @param newValue
	 *            the new value.
	 */
	public Asn1UnknownMultiplierStringType(String newValue)
	{
		super(newValue);
	}

	/**
	 * @see Asn1Type#__read(Asn1TypePerReader)
	 */
	protected void __read(Asn1TypePerReader reader) throws Asn1Exception
	{
		reader.__decodeUnknownMultiplierStringValue(this);
	}

	/**
	 * @see Asn1Type#__write(Asn1TypePerWriter)
	 */
	protected void __write(Asn1TypePerWriter writer) throws Asn1Exception
	{
		writer.__encodeUnknownMultiplierStringType(this);
	}
}

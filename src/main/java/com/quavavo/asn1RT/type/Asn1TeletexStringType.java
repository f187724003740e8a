/*
 * TeletexString under universal tag 20, the same number that Asn1T61StringType returns. Value
 * copying and equals accept either class and compare only the text, mirroring that class.
 */
package com.quavavo.asn1RT.type;

public class Asn1TeletexStringType extends Asn1UnknownMultiplierStringType
{

	public Asn1TeletexStringType()
	{
		super();
	}

	public Asn1TeletexStringType(String value)
	{
		super(value);
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 20;
	}

	@Override
	protected void __setTypeValue(Asn1Type otherValue)
	{
		// Null resets to default; sources of neither accepted class leave the value unchanged.
		if (otherValue == null)
		{
			this.resetType();
		}
		else if (otherValue instanceof Asn1TeletexStringType)
		{
			this.setValue(((Asn1TeletexStringType)otherValue).stringValue());
		}
		else if (otherValue instanceof Asn1T61StringType)
		{
			this.setValue(((Asn1T61StringType)otherValue).stringValue());
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Mirrors Asn1T61StringType.equals so mixed comparisons stay symmetric.
		if (!(o instanceof Asn1TeletexStringType) && !(o instanceof Asn1T61StringType))
		{
			return false;
		}
		return this.hasEqualValue((Asn1StringType)o);
	}

	@Override
	public String getTypeName()
	{
		return "TeletexString";
	}
}

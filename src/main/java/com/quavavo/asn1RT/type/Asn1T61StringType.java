/*
 * T61String type under universal tag 20, the same number that TeletexStringType returns. Copying
 * and equals accept either class and compare only the text, so the two types act as
 * interchangeable, with hashCode from the base class staying consistent.
 */
package com.quavavo.asn1RT.type;

public class Asn1T61StringType extends Asn1UnknownMultiplierStringType
{
	public Asn1T61StringType()
	{
		super();
	}

	public Asn1T61StringType(String value)
	{
		super(value);
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 20;
	}

	@Override
	protected void __setTypeValue(Asn1Type otherValue) {
		// Null resets to default; a T61 or Teletex source copies its text, and any other type is
		// ignored without error.
		if (otherValue == null)
		{
			this.resetType();
			return;
		}
		Asn1StringType stringType;
		if (otherValue instanceof Asn1T61StringType)
		{
			stringType = (Asn1T61StringType)otherValue;
		}
		else if (otherValue instanceof Asn1TeletexStringType)
		{
			stringType = (Asn1StringType)otherValue;
		}
		else
		{
			return;
		}
		this.setValue(stringType.stringValue());
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Accepts both classes, so equality with TeletexStringType holds in both directions when
		// the texts match.
		if (!(o instanceof Asn1TeletexStringType) && !(o instanceof Asn1T61StringType))
		{
			return false;
		}
		return this.hasEqualValue((Asn1StringType)o);
	}

	@Override
	public String getTypeName()
	{
		return "T61String";
	}
}

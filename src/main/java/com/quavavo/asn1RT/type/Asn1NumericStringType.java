package com.quavavo.asn1RT.type;

/**
 * </p>
 * <p>
 * This class represents the ASN.1 NumericString type.
 * </p>
 * 
 */
public class Asn1NumericStringType extends Asn1KnownMultiplierStringType
{
	/**
	 * Default creator.
	 */
	public Asn1NumericStringType()
	{
		super();
	}

	/**
	 * Creator.
	 * 
	 * @param newValue
	 *            the new value.
	 */
	public Asn1NumericStringType(String newValue)
	{
		super(newValue);
	}

	/** @see Asn1KnownMultiplierStringType#__getBaseAlphabet() */
	protected String __getBaseAlphabet()
	{
		// The alphabet is space plus the digits 0 to 9, 11 characters in all. Four bits fit them,
		// since 2^4 = 16 >= 11.
		return " 0123456789";
	}

	/** @see Asn1KnownMultiplierStringType#__getBaseAlphabetAlignedNbBitPerChar() */
	protected int __getBaseAlphabetAlignedNbBitPerChar()
	{
		return 4;
	}

	/** @see Asn1KnownMultiplierStringType#__getBaseAlphabetLowerBound() */
	protected long __getBaseAlphabetLowerBound()
	{
		// The lower bound 32 is the code of space, and the upper bound 57 is the code of '9'.
		return 32L;
	}

	/** @see Asn1KnownMultiplierStringType#__getBaseAlphabetUnalignedNbBitPerChar() */
	protected int __getBaseAlphabetUnalignedNbBitPerChar()
	{
		return 4;
	}

	/** @see Asn1KnownMultiplierStringType#__getBaseAlphabetUpperBound() */
	protected long __getBaseAlphabetUpperBound()
	{
		return 57L;
	}

	/**
	 * Return the tag number associated to the ASN.1 type (universal class only).
	 * 
	 * @see Asn1Type#__getUniversalTagNumber()
	 */
	protected int __getUniversalTagNumber()
	{
		// In ASN.1, universal tag 18 is NumericString.
		return 18;
	}

	/** @see Asn1KnownMultiplierStringType#__isAlphabetConstraintResetable() */
	protected boolean __isAlphabetConstraintResetable()
	{
		// A NumericString alphabet constraint cannot be reset.
		return false;
	}

	/**
	 * Copies the value of the given type when it is a NumericString.
	 */
	protected void __setTypeValue(Asn1Type srcType)
	{
		// A null source resets the value. A source of any other string type leaves it unchanged.
		if (srcType == null) {
			resetType();
		}
		else if (srcType instanceof Asn1NumericStringType) {
			Asn1NumericStringType srcStringType = ((Asn1NumericStringType) srcType);
			setValue(srcStringType.stringValue());
		}
	}

	/**
	 * Checks if the current type has the same type and same value as the parameter.
	 * 
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		else if (!(obj instanceof Asn1NumericStringType)) {
			return false;
		}

		return hasEqualValue((Asn1NumericStringType) obj);
	}

	/**
	 * Returns the type name.
	 * 
	 * @see Asn1Type#getTypeName()
	 */
	public String getTypeName()
	{
		return "NumericString";
	}
}

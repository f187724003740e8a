package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;

/**
 * </p>
 * <p>
 * This class represents the ASN.1 String types with known multiplier.
 * </p>
 * 
 */
public abstract class Asn1KnownMultiplierStringType extends Asn1StringType
{
	/**
	 * Default creator.
	 */
	public Asn1KnownMultiplierStringType()
	{
		super();
	}

	/**
	 * Creator
	 * 
	 * @param newValue
	 *            the new value.
	 */
	public Asn1KnownMultiplierStringType(String newValue)
	{
		super(newValue);
	}

	/**
	 * Return the aligned string bit size per character.
	 * 
	 * @return the aligned string bit size per character.
	 */
	protected int __getAlignedNbBitPerChar()
	{
		// A permitted alphabet, once set, overrides the base alphabet for bit widths and bounds.
		// The permitted-alphabet getters here return 0, so a subclass that sets one must override
		// them too.
		if (getPermittedAlphabet() == null) {
			return __getBaseAlphabetAlignedNbBitPerChar();
		}
		else {
			return __getPermittedAlphabetAlignedNbBitPerChar();
		}
	}

	/**
	 * Return the string alphabet.
	 * <p>
	 * If the permitted alphabet is defined then it is returned.
	 * </p>
	 * 
	 * @return the string alphabet if defined, <B>null</B> otherwise.
	 */
	protected String __getAlphabet()
	{
		String permittedAlphabet = getPermittedAlphabet();
		if (permittedAlphabet == null) {
			// __getBaseAlphabet() returns null by default, so the result can be null.
			permittedAlphabet = __getBaseAlphabet();
		}

		return permittedAlphabet;
	}

	/**
	 * Return the string base alphabet.
	 * <p>
	 * By default, this method returns <B>null</B> but must be overriden by client classes that use it.
	 * </p>
	 * 
	 * @return the string base alphabet.
	 */
	protected String __getBaseAlphabet()
	{
		return null;
	}

	/**
	 * Return the base alphabet aligned string bit size per character.
	 * 
	 * @return the base alphabet aligned string bit size per character.
	 */
	protected abstract int __getBaseAlphabetAlignedNbBitPerChar();

	/**
	 * Return the base alphabet lower bound.
	 * 
	 * @return the base alphabet lower bound.
	 */
	protected abstract long __getBaseAlphabetLowerBound();

	/**
	 * Return the base alphabet unaligned string bit size per character.
	 * 
	 * @return the base alphabet unaligned string bit size per character.
	 */
	protected abstract int __getBaseAlphabetUnalignedNbBitPerChar();

	/**
	 * Return the base alphabet upper bound.
	 * 
	 * @return the base alphabet upper bound.
	 */
	protected abstract long __getBaseAlphabetUpperBound();

	/**
	 * Return the permitted alphabet aligned string bit size per character, if defined.
	 * 
	 * @return the permitted alphabet aligned string bit size per character, 0 if not defined.
	 */
	protected int __getPermittedAlphabetAlignedNbBitPerChar()
	{
		return 0;
	}

	/**
	 * Return the permitted alphabet lower bound.
	 * 
	 * @return the permitted alphabet lower bound.
	 */
	protected long __getPermittedAlphabetLowerBound()
	{
		return 0;
	}

	/**
	 * Return the alphabet string unaligned bit size per character.
	 * 
	 * @return the alphabet string unaligned bit size per character.
	 */
	protected int __getPermittedAlphabetUnalignedNbBitPerChar()
	{
		return 0;
	}

	/**
	 * Return the permitted alphabet upper bound.
	 * 
	 * @return the permitted alphabet upper bound.
	 */
	protected long __getPermittedAlphabetUpperBound()
	{
		return 0;
	}

	/**
	 * Return the string unaligned bit size per character.
	 * 
	 * @return the string unaligned bit size per character.
	 */
	protected int __getUnalignedNbBitPerChar()
	{
		if (getPermittedAlphabet() == null) {
			return __getBaseAlphabetUnalignedNbBitPerChar();
		}
		else {
			return __getPermittedAlphabetUnalignedNbBitPerChar();
		}
	}

	/**
	 * Return true if the alphabet constraints are resetable
	 * <p>
	 * By default, this method returns <CODE>true</CODE> but should be overridden by client classes whose
	 * alphabet constraints are not resetable.
	 * </p>
	 * 
	 * @return <B>true</B> if the constraints are resetable, <B>false</B> if not.
	 */
	protected boolean __isAlphabetConstraintResetable()
	{
		return true;
	}

	/** @see Asn1Type#__isValueOutOfRoot() */
	protected boolean __isValueOutOfRoot()
	{
		// The value is out of root when its length falls outside the defined size bounds
		if ((getLowerSize() != 0) && (__value != null) && (__value.length() < getLowerSize())) {
			return true;
		}
		else if ((getUpperSize() != -1) && (__value != null) && (__value.length() > getUpperSize())) {
			// An upper size of -1 means no maximum, and a lower size of 0 means no minimum. A null
			// value is never out of root.
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Read data encoded with ASN.1 Packet Encoding Rules (PER).
	 * 
	 * @see Asn1Type#__read(Asn1TypePerReader)
	 */
	protected void __read(Asn1TypePerReader reader) throws Asn1Exception
	{
		reader.__decodeKnownMultiplierStringValue(this);
	}

	/**
	 * Write in ASN.1 Packet Encoding Rules (PER).
	 * 
	 * @see Asn1Type#__write(Asn1TypePerWriter)
	 */
	protected void __write(Asn1TypePerWriter writer)
	{
		writer.__encodeKnownMultiplierStringType(this);
	}

	/**
	 * Returns the lower bound.
	 * 
	 * @return the lower bound.
	 */
	public long getLowerBound()
	{
		// The bounds follow the same rule as the bit widths: the permitted alphabet first, else
		// the base alphabet.
		if (getPermittedAlphabet() == null) {
			return __getBaseAlphabetLowerBound();
		}
		else {
			return __getPermittedAlphabetLowerBound();
		}
	}

	/**
	 * Return the permitted alphabet, if defined.
	 * 
	 * @return the permitted alphabet.
	 */
	public String getPermittedAlphabet()
	{
		return null;
	}

	/**
	 * Returns the upper bound.
	 * 
	 * @return the upper bound.
	 */
	public long getUpperBound()
	{
		if (getPermittedAlphabet() == null) {
			return __getBaseAlphabetUpperBound();
		}
		else {
			return __getPermittedAlphabetUpperBound();
		}
	}

	/** @see Asn1Type#validate() */
	public void validate() throws Asn1ValidationException
	{
		// The parent checks run first. The alphabet check below applies only when the constraint
		// is not extensible.
		super.validate();

		if (!__isPerConstraintExtensible()) {
			String alphabet = getPermittedAlphabet();
			if (alphabet != null && __value != null) {
				for (int i = 0; i < __value.length(); i++) {
					// Every character must occur in the permitted alphabet, and the first one that
					// does not is reported. An empty or null value passes.
					if (alphabet.indexOf(__value.charAt(i)) == -1) {
						throw new Asn1ValidationException(31, "for character '"
								+ __value.charAt(i) + "' and alphabet '" + alphabet + "' in type <"
								+ this.getClass().getName() + ">");
					}
				}
			}
		}
	}
}

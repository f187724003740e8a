package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;

import java.math.BigInteger;

/**
 * </p>
 * <p>
 * This class represents the ASN.1 INTEGER type.
 * </p>
 * 
 */
public class Asn1IntegerType extends Asn1Type
{
	/**
	 * Integer value.
	 */
	private long longValue;

	/**
	 * Integer big value, this field will be used if the integer exceeds the long range.
	 */
	private BigInteger bigValue;

	/**
	 * Default creator.
	 */
	public Asn1IntegerType()
	{
		super();
		// The new object starts at 0 in long form, then takes the default instance's value if one
		// is defined.
		resetType();
	}

	/**
	 * Creator.
	 * 
	 * @param newValue
	 *            the new value.
	 */
	public Asn1IntegerType(long newValue)
	{
		super();
		// Using the long setter clears bigValue, so the long field becomes the active form.
		setValue(newValue);
	}

	/**
	 * Returns value identifier.
	 * 
	 * @param identifierSet
	 *            identifier set
	 * @return the value identifier, <b>null</b> if there is no identifier for the current value.
	 */
	protected String __getIdentifier(String[] identifierSet)
	{
		// The two tables are paired by index: identifierSet[i] names namedNumberSet[i]. With no
		// named numbers the result is null.
		long[] namedNumberSet = __getNamedNumberSet();
		if (namedNumberSet != null) {
			for (int i = 0; i < namedNumberSet.length; i++) {
				// The value is compared in whichever form is active. For example, a bigValue of 5
				// matches the named number 5 through BigInteger.valueOf(5).
				if ((bigValue != null && bigValue.equals(BigInteger.valueOf(namedNumberSet[i]))) || (bigValue == null && longValue == namedNumberSet[i])) {
					// identifierSet must be at least as long as namedNumberSet. If a number
					// appears twice, the first matching name is returned.
					return identifierSet[i];
				}
			}
		}
		return null;
	}

	/**
	 * Returns known identifiers for this class.
	 * <p>
	 * By default, this method returns <CODE>null</CODE> but should be overridden by client classes.
	 * </p>
	 * 
	 * @return known identifiers for this type. 
	 */
	protected String[] __getIdentifierSet()
	{
		return null;
	}

	/**
	 * Returns the named numbers for this class.
	 * <p>
	 * By default, this method returns <CODE>null</CODE> but should be overridden by client classes.
	 * </p>
	 * 
	 * @return named numbers for this type. 
	 */
	protected long[] __getNamedNumberSet()
	{
		return null;
	}
	
	/**
	 * Return the tag number associated to the ASN.1 type (universal class only).
	 * 
	 * @see Asn1Type#__getUniversalTagNumber()
	 */
	protected int __getUniversalTagNumber()
	{
		// In ASN.1, universal tag 2 is INTEGER.
		return 2;
	}

	/**
	 * Returns known identifiers for this class.
	 * <p>
	 * By default, this method returns <CODE>null</CODE> but should be overridden by client classes.
	 * </p>
	 * 
	 * @return known identifiers for this type. 
	 */
	protected String[] __getXerIdentifierSet()
	{
		return null;
	}

	/**
	 * Return the XER tag.
	 * 
	 * @see Asn1Type#__getXerTag()
	 */
	protected String __getXerTag()
	{
		return super.__getXerTag();
	}

	/** @see Asn1Type#__isInRootValueSet() */
	protected boolean __isInRootValueSet()
	{
		return true;
	}

	/**
	 * Indicates if the type and its subtypes support the reverse order 
	 * of bits/bytes encoding/decoding of the ASN.1 aligned variant of the Packet Encoding Rules (PER).
	 * <p>
	 * By default, this method returns <CODE>false</CODE>, but should
	 * be overriden by client classes that support it.
	 * </p>
	 * 
	 * @return <B>true</B> if the type and sub-types support, <B>false</B> otherwise.
	 */
	protected boolean __isPerReverseOctets()
	{
		return false;
	}

	/** @see Asn1Type#__isValueOutOfRoot() */
	protected boolean __isValueOutOfRoot()
	{
		// This is true only when the value set excludes the value. With the default
		// __isInRootValueSet() it is always false.
		return !__isInRootValueSet();
	}

	/** @see Asn1Type#__isXerEmptyElementEnabled() */
	protected boolean __isXerEmptyElementEnabled()
	{
		return false;
	}

	/** @see Asn1Type#__isXerPositiveWithPlusSignEnabled() */
	protected boolean __isXerPositiveWithPlusSignEnabled()
	{
		return false;
	}

	/**
	 * Overrides the default method to return always <B>false</B>.
	 */
	protected boolean __isXerText()
	{
		return false;
	}

	/**
	 * By default, this method returns <CODE>false</CODE>.
	 */
	protected boolean __isXerWhiteSpaceCollapse()
	{
		return false;
	}

	/**
	 * By default, this method returns <CODE>false</CODE>.
	 */
	protected boolean __isXerWhiteSpaceReplace()
	{
		return false;
	}

	/**
	 * Read data encoded with ASN.1 BER.
	 * 
	 * @see Asn1Type#__read(Asn1TypeBerReader, boolean, boolean, long)
	 */
	protected void __read(Asn1TypeBerReader reader, boolean udpateMode, boolean parentIndefiniteLength, long length)
			throws Asn1Exception
	{
		reader.__decodeIntegerType(this, udpateMode, parentIndefiniteLength, length);
	}

	/**
	 * @see Asn1Type#__read(Asn1TypeJSONerReader)
	 */
	protected void __read(Asn1TypeJSONerReader reader) throws Asn1Exception
	{
		reader.__decodeIntegerType(this);
	}

	/**
	 * Read data encoded with ASN.1 Packet Encoding Rules (PER).
	 * 
	 * @see Asn1Type#__read(Asn1TypePerReader)
	 */
	protected void __read(Asn1TypePerReader reader) throws Asn1Exception
	{
		reader.__decodeIntegerType(this);
	}

	/**
	 * @see Asn1Type#__read(Asn1TypeXerReader)
	 */
	protected void __read(Asn1TypeXerReader reader) throws Asn1Exception
	{
		reader.__decodeIntegerType(this);
	}

	/**
	 * Read XER value.
	 * 
	 * @see Asn1Type#__readValue(Asn1TypeXerReader, String)
	 */
	protected void __readValue(Asn1TypeXerReader reader, String xerValue) throws Asn1Exception
	{
		reader.__decodeIntegerValue(this, xerValue);
	}

	/** @see Asn1Type#__setTypeValue(Asn1Type) */
	protected void __setTypeValue(Asn1Type srcType)
	{
		// A null source resets this type to its default. A source that is not an integer type
		// leaves the current value unchanged.
		if (srcType == null) {
			resetType();
		}
		else if (srcType instanceof Asn1IntegerType) {
			Asn1IntegerType srcIntegerType = (Asn1IntegerType) srcType;
			// The source is copied in the form it holds, so a big value never goes through
			// longValue(), which can throw ClassCastException.
			if (srcIntegerType.bigIntegerValue() == null) {
				setValue(srcIntegerType.longValue());
			}
			else {
				setValue(srcIntegerType.bigIntegerValue());
			}
		}
	}
	
	/**
	 * Set the value to the named number matching the provided integer identifier.
	 * <p>
	 * An Asn1Exception is thrown, without being declared, if the identifier does not correspond to any named
	 * INTEGER of the table.
	 * </p>
	 * 
	 * @param integerIdentifier integer identifier
	 * @param integerIdentifierTable table of defined identifiers for the given INTEGER type.
	 */
	protected void __setValue(String integerIdentifier, String[] integerIdentifierTable)
	{
		// Both arguments are required. A null for either one raises IllegalArgumentException, not
		// Asn1Exception.
		if (integerIdentifier == null || integerIdentifierTable == null) {
			throw new IllegalArgumentException("identifier and isSet must not be null.");
		}
		
		for (int i = 0; i < integerIdentifierTable.length; i++) {
			if (integerIdentifier.equals(integerIdentifierTable[i])) {
				// The identifier at index i selects the named number at the same index, so both
				// tables must be in the same order. The first match wins.
				setValue(__getNamedNumberSet()[i]); 
				return;
			}
		}
		
		// sneakyThrow raises the checked Asn1Exception without a throws clause. It never returns
		// normally, so the throw here only ends the path.
		throw sneakyThrow(new Asn1Exception(56, "invalid identifier ("+integerIdentifier+") in type <"
				+ this.getClass().getName() + ">"));	
	}

	/**
	 * Write data in ASN.1 BER.
	 * 
	 * @see Asn1Type#__write(Asn1TypeBerWriter)
	 */
	protected void __write(Asn1TypeBerWriter writer) throws Asn1Exception
	{
		writer.__encodeIntegerType(this, __getUniversalTagNumber(), 1);
	}

	/**
	 * @see Asn1Type#__write(Asn1TypeBerWriter, int, int)
	 */
	protected void __write(Asn1TypeBerWriter writer, int tagNumber, int tagClass) throws Asn1Exception
	{
		writer.__encodeIntegerType(this, tagNumber, tagClass);
	}

	/**
	 * @see Asn1Type#__write(Asn1TypeJSONerWriter)
	 */
	protected void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception
	{
		writer.__encodeIntegerType(this);
	}

	/**
	 * @see Asn1Type#__write(Asn1TypePerWriter)
	 */
	protected void __write(Asn1TypePerWriter writer) throws Asn1Exception
	{
		writer.__encodeIntegerType(this);
	}

	/**
	 * @see Asn1Type#__write(Asn1TypeXerWriter)
	 */
	protected void __write(Asn1TypeXerWriter writer) throws Asn1Exception
	{
		writer.__encodeIntegerType(this);
	}

	/**
	 * @see Asn1Type#__writeValue(Asn1TypeXerWriter)
	 */
	protected String __writeValue(Asn1TypeXerWriter writer)
	{
		return writer.__encodeIntegerValue(this);
	}

	/**
	 * Returns the integer big value.
	 * 
	 * @return integer big value, <B>null</B> in case of undefined big value, that is when the integer value
	 *         falls in the <B>long</B> range.
	 */
	public BigInteger bigIntegerValue() {
		return bigValue;
	}

	/**
	 * Checks if the current type has the same type and same value as the parameter.
	 * 
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// Equality depends on the numeric value only. Any two Asn1IntegerType instances holding 7
		// are equal, whatever their subclass.
		if (this == obj) {
			return true;
		}
		else if (!(obj instanceof Asn1IntegerType)) {
			return false;
		}

		return hasEqualValue((Asn1IntegerType) obj);
	}

	/**
	 * Returns the integer big value lower bound.
	 * 
	 * @return integer big value lower bound, <B>null</B> if none.
	 */
	public BigInteger getBigIntegerLowerBound()
	{
		return null;
	}

	/**
	 * Returns the integer big value upper bound.
	 * 
	 * @return integer big value upper bound, <B>null</B> if none.
	 */
	public BigInteger getBigIntegerUpperBound()
	{
		return null;
	}

	/**
	 * Returns integer identifier set in the type, if defined.
	 * 
	 * @return integer identifier set in the type, <B>null</B> if not defined.
	 */
	public String getIdentifier()
	{
		return __getIdentifier(__getIdentifierSet());
	}

	/** @see Asn1Type#getLowerBound() */
	public long getLowerBound() {
		return -1;
	}

	/** @see Asn1Type#getPrintableValue() */
	public String getPrintableValue()
	{
		// A named identifier takes precedence over the number. If 3 is named, the name is printed
		// instead of "3".
		String printableValue = getIdentifier();
		if (printableValue == null) {
			if (bigValue != null) {
				printableValue = bigValue.toString();
			}
			else {
				printableValue = String.valueOf(longValue);
			}
		}

		return printableValue;
	}

	/**
	 * Returns the type name.
	 * 
	 * @see Asn1Type#getTypeName()
	 */
	public String getTypeName()
	{
		return "INTEGER";
	}

	/** @see Asn1Type#getUpperBound() */
	public long getUpperBound() {
		return -1;
	}

	/**
	 * Checks if the given integer type has the same value as the current one
	 * 
	 * @param integerType
	 *            integer type.
	 * @return <CODE>true</CODE> if the given integer type has the same value as the current one,
	 *         <CODE>false</CODE> otherwise.
	 */
	public boolean hasEqualValue(Asn1IntegerType integerType)
	{
		if (integerType == null) {
			return false;
		}

		// In mixed forms the long is lifted to BigInteger, so a long 7 equals a big 7.
		if (integerType.bigIntegerValue() != null && bigIntegerValue() != null) {
			return integerType.bigIntegerValue().equals(bigIntegerValue());
		}
		else if (integerType.bigIntegerValue() != null) {
			return integerType.bigIntegerValue().equals(BigInteger.valueOf(longValue));
		}
		else if (bigIntegerValue() != null) {
			return bigIntegerValue().equals(BigInteger.valueOf(integerType.longValue()));
		}
		else {
			return (longValue == integerType.longValue());
		}
	}

	/**
	 * Returns the object hash code.
	 * 
	 * @see Object#hashCode()
	 */
	public int hashCode()
	{
		if (bigValue != null && bigValue.bitLength() > 63) {
			return bigValue.hashCode();
		}
		else {
			long value = (bigValue != null) ? bigValue.longValue() : longValue;
			// This folds the high 32 bits into the low 32, the same way as Long.hashCode.
			return (int) (value ^ (value >>> 32));
		}
	}

	/**
	 * Returns integer value.
	 * 
	 * @return the integer value.
	 * @throws ClassCastException
	 *             if the value is out of the <B>int</B> range. Use <B>bigIntegerValue()</B> or
	 *             <B>longValue()</B> to access the value.
	 */
	public int intValue()
	{
		if (bigValue != null) {
			if (bigValue.compareTo(BigInteger.valueOf(Integer.MIN_VALUE)) < 0
					|| bigValue.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0) {
				throw new ClassCastException("Value may be outside the limits of a long, use BigInteger instead ("
						+ bigValue.toString() + ").");
			}
			return bigValue.intValue();
		}
		else {
			// A long outside the int range raises ClassCastException instead of being silently
			// truncated.
			if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE) {
				throw new ClassCastException("Value is outside the limits of an int, use long instead (" + longValue
						+ ").");
			}
			return (int) longValue;
		}
	}

	/** @see Asn1Type#isLowerBoundDefined() */
	public boolean isLowerBoundDefined() {
		return false;
	}

	/** @see Asn1Type#isUpperBoundDefined() */
	public boolean isUpperBoundDefined() {
		return false;
	}

	/**
	 * Returns the long value.
	 * 
	 * @return the long value.
	 * @throws ClassCastException
	 *             if the value is out of the <B>long</B> range. Use <B>bigIntegerValue()</B> to access the value.
	 */
	public long longValue()
	{
		if (bigValue != null) {
			if (bigValue.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0
					|| bigValue.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
				throw new ClassCastException("Value may be outside the limits of a long, use BigInteger instead ("
						+ bigValue.toString() + ").");
			}
			return bigValue.longValue();
		}
		else {
			return longValue;
		}
	}

	/**
	 * Resets the type.
	 * 
	 * @see Asn1Type#resetType()
	 */
	public void resetType()
	{
		__resetCommons();
		// The value is set to 0 first, so a type without a default ends at 0 in long form. A
		// default instance then overwrites it.
		setValue(0L);
		if (__getDefaultInstance() != null) {
			__setTypeValue(__getDefaultInstance());
		}
	}

	/**
	 * Sets integer value.
	 * 
	 * @param newValue
	 *            the new value.
	 */
	public void setValue(long newValue) {
		this.longValue = newValue;
		// Invariant: bigValue null means longValue holds the value. Otherwise bigValue is the
		// value and longValue is ignored.
		this.bigValue = null;
	}

	/**
	 * Sets integer identifier.
	 * 
	 * @param identifier
	 *            the integer identifier to set.
	 * @throws Asn1Exception
	 *             the identifier is not defined in the type.
	 */
	public void setValue(String identifier) throws Asn1Exception
	{
		// A null identifier raises IllegalArgumentException. A type without identifiers raises the
		// declared Asn1Exception 56.
		if (identifier == null) {
			throw new IllegalArgumentException("identifier should not be null.");
		}
		else if (__getIdentifierSet() == null) {
			throw new Asn1Exception(56, "no named numbers defined in type <"
					+ this.getClass().getName() + ">");
		}

		__setValue(identifier, __getIdentifierSet());
	}

	/**
	 * Sets integer value.
	 * 
	 * @param newBigValue
	 *            the new big value.
	 */
	public void setValue(BigInteger newBigValue) {
		// longValue is zeroed because a non-null bigValue makes it unused. Passing null leaves the
		// value at 0 in long form.
		this.longValue = 0;
		this.bigValue = newBigValue;
	}

	/** @see Asn1Type#validate() */
	public void validate() throws Asn1ValidationException
	{
		// Validation fails only when the constraint is not extensible and the value is out of
		// root. With the default root check it never throws.
		if (!__isPerConstraintExtensible() && !__isInRootValueSet()) {
			if (bigValue != null) {
				throw new Asn1ValidationException(27, "'" + bigValue
						+ "' is not authorized in type <" + this.getClass().getName() + ">");
			}
			else {
				throw new Asn1ValidationException(27, "'" + longValue
						+ "' is not authorized in type <" + this.getClass().getName() + ">");
			}
		}
	}

	/**
	 * Throws the given throwable without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the throwable is rethrown unchanged whether checked
		// or not. The return type lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}

/*
 * Holds a character-string ASN.1 value in one String field and hands BER, JSON and XER reading and
 * writing to the reader's or writer's string methods, passing itself so they can get and set that
 * field. Subclasses supply the universal tag number and may override the size bounds and the XER
 * flags. validate checks the value's length against those bounds. Byte conversions either map each
 * byte to one char in 0–255 or go through a named charset.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.Tools;

import java.io.UnsupportedEncodingException;

public abstract class Asn1StringType extends Asn1Type
{
	/**
	 * Null means no value; resetType sets it back to null before any default instance is copied
	 * in.
	 */
	protected String __value;

	/**
	 * Starts from null or the default instance via resetType; the String constructor below skips
	 * resetType and only stores the value.
	 */
	public Asn1StringType()
	{
		resetType();
	}

	public Asn1StringType(String value)
	{
		__value = value;
	}

	/**
	 * Counts a high surrogate followed by a low surrogate as one, and any unpaired surrogate as
	 * one. Example: "a" plus a pair has length 3 and count 2; null gives 0.
	 */
	private static int countCodePoints(String value)
	{
		if (value == null)
		{
			return 0;
		}
		int result = 0;
		int lengthValue = value.length();
		for(int i = 0; i < lengthValue; i++)
		{
			result++;
			if (isHighSurrogate(value.charAt(i)) && i + 1 < lengthValue && isLowSurrogate(value.charAt(i + 1)))
			{
				i++;
			}
		}
		return result;
	}

	private static boolean isHighSurrogate(char ch) {
		return ch >= '\uD800' && ch <= '\uDBFF';
	}

	private static boolean isLowSurrogate(char ch) {
		return ch >= '\uDC00' && ch <= '\uDFFF';
	}

	/**
	 * Printable runs are quoted and each ISO control char becomes a {row,cell} tuple, with the
	 * whole wrapped in braces if any tuple appears. Example "A\nB": '\n' is 10, so 10/16=0 and
	 * 10%16=10, giving {"A",{0,10},"B"}. In wide mode the same char gives {0,0,0,10}.
	 */
	protected String __getCharsDefnPrintableValue(boolean isWideCode)
	{
		if (__value == null || __value.length() == 0)
		{
			return "\"\"";
		}
		StringBuilder sb = new StringBuilder();
		char[] junk = __value.toCharArray();
		boolean hexPresent = false;
		boolean lastCharWasNonHex = false;
		boolean lastCharWasHex = false;
		for(int i = 0; i < junk.length; i++)
		{
			if (Character.isISOControl(junk[i]))
			{
				// Closes an open quoted run, or separates two adjacent tuples.
				if (lastCharWasNonHex)
				{
					sb.append('"');
					sb.append(',');
				}
				else if (lastCharWasHex)
				{
					sb.append(',');
				}
				int intCharAsInt = junk[i];
				int tableRowIndex = intCharAsInt / 16;
				int cellIndex = intCharAsInt % 16;
				if (isWideCode)
				{
					tableRowIndex = intCharAsInt / 256;
					cellIndex = intCharAsInt % 256;
					sb.append('{');
					sb.append(0);
					sb.append(',');
					sb.append(0);
					sb.append(',');
				}
				else
				{
					sb.append('{');
				}
				sb.append(tableRowIndex);
				sb.append(',');
				sb.append(cellIndex);
				sb.append('}');
				hexPresent = true;
				lastCharWasHex = true;
				lastCharWasNonHex = false;
			}
			else
			{
				if (i == 0)
				{
					sb.append('"');
				}
				// Reopens a quote after a tuple; a string that ends on a tuple needs no closing
				// quote.
				if (lastCharWasHex)
				{
					sb.append(',');
					sb.append('"');
				}
				sb.append(junk[i]);
				if (i == junk.length - 1)
				{
					sb.append('"');
				}
				lastCharWasNonHex = true;
				lastCharWasHex = false;
			}
		}
		if (hexPresent)
		{
			sb.insert(0, '{');
			sb.append('}');
		}
		return sb.toString();
	}

	@Override
	protected abstract int __getUniversalTagNumber();

	/**
	 * These defaults give no control-character namespace and no CDATA, base64 or whitespace
	 * handling; subclasses override them to change what the XER reader and writer see.
	 */
	protected String __getXerControlCharacterNamespacePrefix()
	{
		return null;
	}

	protected String __getXerControlCharacterNamespaceUri()
	{
		return null;
	}

	@Override
	protected String __getXerTag() {
		return getTypeName();
	}

	protected boolean __isCDATAValue() {
		return false;
	}

	protected boolean __isXerBase64() {
		return false;
	}

	protected boolean __isXerWhiteSpaceCollapse() {
		return false;
	}

	protected boolean __isXerWhiteSpaceReplace() {
		return false;
	}

	@Override
	protected void __read(Asn1TypeBerReader berReader, boolean isPrimitive,
			boolean expilcitForm, long explicitLength) throws Asn1Exception
	{
		berReader.__decodeStringType(this, isPrimitive, expilcitForm, explicitLength);
	}

	@Override
	protected void __read(Asn1TypeJSONerReader jSONerReader) throws Asn1Exception
	{
		jSONerReader.__decodeStringType(this);
	}

	@Override
	protected void __read(Asn1TypeXerReader xerReader) throws Asn1Exception
	{
		xerReader.__decodeStringType(this);
	}

	@Override
	protected void __readValue(Asn1TypeXerReader xerReader, String value) throws Asn1Exception {
		xerReader.__decodeStringValue(this, value);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter) throws Asn1Exception {
		// Uses the subclass's universal tag number with tag class 1; the overload below takes both
		// from the caller.
		berWriter.__encodeStringType(this, __getUniversalTagNumber(), 1, isIndefiniteLengthForm());
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber, int tagClass) throws Asn1Exception {
		berWriter.__encodeStringType(this, tagNumber, tagClass,isIndefiniteLengthForm());
	}

	@Override
	protected void __write(Asn1TypeJSONerWriter jSONerWriter) throws Asn1Exception
	{
		jSONerWriter.__encodeStringType(this);
	}

	@Override
	protected void __write(Asn1TypeXerWriter xerWriter) throws Asn1Exception
	{
		xerWriter.__encodeStringType(this);
	}

	@Override
	protected String __writeValue(Asn1TypeXerWriter xerWriter) throws Asn1Exception {
		return xerWriter.__encodeStringValue(this);
	}

	public byte[] byteArrayValue() throws UnsupportedEncodingException
	{
		return Tools.getByteArrayFrom8BitsChars(__value);
	}

	/**
	 * Returns null for a null value; an unknown charset name throws UnsupportedEncodingException.
	 */
	public byte[] byteArrayValue(String charsetName) throws UnsupportedEncodingException
	{
		if (__value != null)
		{
			return __value.getBytes(charsetName);
		}
		return null;
	}

	public long getLowerSize()
	{
		return 0L;
	}

	@Override
	public String getPrintableValue()
	{
		// Null and empty both print as two quotes; embedded quotes are not escaped.
		if (__value == null)
		{
			return "\"\"";
		}
		return '"' + __value + '"';
	}

	/**
	 * -1 means no upper bound; validate skips the upper check for it.
	 */
	public long getUpperSize()
	{
		return -1L;
	}

	/**
	 * Compares by content: null argument gives false, and two null values count as equal.
	 */
	public boolean hasEqualValue(Asn1StringType otherValue)
	{
		boolean result = false;
		if (otherValue == null)
		{
			return result;
		}
		String thisVal = this.__value;
		String thatVal = otherValue.stringValue();
		if (thisVal != null)
		{
			result = thisVal.equals(thatVal);
		}
		else if (thatVal == null)
		{
			result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Null hashes to 0, so this matches hasEqualValue, which subclass equals relies on.
		if (__value == null) {
			return 0;
		}
		return __value.hashCode();
	}

	@Override
	public void resetType()
	{
		// Common state and value are cleared before the default instance is applied, so a default
		// always wins over leftovers.
		__resetCommons();
		__value = null;
		this.setIndefiniteLengthForm(false);
		if (this.__getDefaultInstance() != null)
		{
			this.__setTypeValue(__getDefaultInstance());
		}
	}

	/**
	 * Stores the text exactly as setValue does.
	 */
	public void setCDATAValue(String newValue) {
		__value = newValue;
	}

	public void setValue(String newValue) {
		__value = newValue;
	}

	public void setValue(byte[] newValue) throws UnsupportedEncodingException
	{
		String stringValue = null;
		if (newValue != null) {
			int bytesLen = newValue.length;
			char[] chars = new char[bytesLen];
			for(int i = 0; i < bytesLen; i++) {
				// The mask is needed because bytes are signed: 0xE9 is -23 and would become char
				// 0xFFE9 without it, but with it gives 233, U+00E9.
				chars[i] = (char)(newValue[i] & 0xFF);
			}
			stringValue = new String(chars);
		}
		__value = stringValue;
	}

	public void setValue(byte[] newValue, String charsetName) throws UnsupportedEncodingException {
		if (newValue != null)
		{
			// A null array clears the value; an unknown charset throws before the field changes.
			__value = new String(newValue, charsetName);
		}
		else
		{
			__value = null;
		}
	}

	public String stringValue()
	{
		return __value;
	}

	@Override
	public void validate() throws Asn1ValidationException {
		// Bounds are checked only when the PER constraint is not extensible.
		if (!__isPerConstraintExtensible())
		{
			long valueLength = 0;
			int valueLengthAsInt = 0;
			if (__value != null)
			{
				valueLengthAsInt = __value.length();
			}
			valueLength = valueLengthAsInt;
			// Fails only if both the UTF-16 length and the code-point count are below the bound.
			// Example: lower 2 and one surrogate pair gives length 2, so it passes.
			if (valueLength < getLowerSize() && countCodePoints(__value) < getLowerSize())
			{
				throw new Asn1ValidationException(19, valueLengthAsInt + " < " +
						getLowerSize() + " in type <" + this.getClass().getName() + ">");
			}
			if (getUpperSize() != -1)
			{
				// Example: upper 1 and one surrogate pair gives length 2 > 1, but the count is 1,
				// so it passes.
				if (valueLength > getUpperSize() && countCodePoints(__value) > getUpperSize())
				{
					throw new Asn1ValidationException(20, valueLengthAsInt + " > " +
							getUpperSize() + " in type <" + this.getClass().getName() + ">");
				}
			}
		}
	}
}

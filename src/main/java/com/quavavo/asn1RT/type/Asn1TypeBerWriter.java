/*
 * Encodes values of the runtime's ASN.1 types in BER: each type's __write calls back into one of
 * the __encode* methods here, which write identifier octets through encodeTag, length octets
 * through the encodeLength* helpers, and then the contents into currentBuffer. encodeImpl drives
 * one run in the required order init, __write, flush. init picks the sink: an in-memory
 * GrowableByteArray for definite lengths, or the output stream itself for indefinite lengths. A
 * constructed value reserves a one-octet length placeholder, writes its components recursively,
 * then patches the placeholder with the real length, inserting extra octets when the long form is
 * needed. Behaviour flags are set through setProperty, read through getProperty, and copied into
 * nested writers by getWriter.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.io.ByteSink;
import com.quavavo.asn1RT.io.GrowableByteArray;
import com.quavavo.asn1RT.io.StreamOutputBuffer;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;
import com.quavavo.asn1RT.util.Tools;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Defaults are definite lengths, unsorted SET OF, canonical time strings, default values omitted,
 * and trailing zero bits trimmed for BIT STRINGs with named bits.
 */
public class Asn1TypeBerWriter
	extends Asn1TypeWriter
{
//	"""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""
// CONSTANTS
//	"""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""""

	private static final byte[] INDEFINITE_LENGTH_MARKER = {-128};
	/**
	 * Two zero octets that close every indefinite-length encoding opened by
	 * INDEFINITE_LENGTH_MARKER, the single octet 0x80.
	 */
	private static final byte[] END_OF_CONTENTS = {0 , 0};
	/**
	 * Property keys recognised by setProperty and getProperty, besides validating,
	 * internalErrorLogDir and encodingDefaultValues; each takes the text of a boolean.
	 */
	public static final String KEY_INDEFINITE_LENGTH_FORM = "indefiniteLengthForm";
	public static final String KEY_SORTING_SET_OF = "sortingSetOf";
	public static final String KEY_CANONICALIZING_TIME_VALUES = "canonicalizingTimeValues";
	public static final String KEY_REMOVING_TRAILING_ZEROES_IN_BIT_STRING_WITH_NAMED_BITS = "removingTrailingZeroesInBitStringWithNamedBits";


//	=============================================================================
// METHODS
//	=============================================================================

//	:nodoc:
//	=============================================================================
	protected void encodeTagHighNumber(int type, boolean primitive, int tag) throws Asn1Exception
	
//	=============================================================================
	{
		// An identifier octet with all five low bits set (31) announces the high-tag-number form,
		// and the real number follows in base-128 octets. For example, context-specific primitive
		// tag 40 gives 0x9F, then 0x28.
		encodeTagSmallNumber(type, primitive, 31);
		encodeIntegerOn7Bits(tag);
	}
	
//	:nodoc:
//	=============================================================================
	protected void encodeLengthOctetLongForm(long length) throws Asn1Exception
	
//	=============================================================================
	{
		// A negative index selects the append branch of the two-argument form, so the length
		// octets go at the current end of the buffer.
		encodeLengthOctetLongForm(length, -1);
	}
	
//	:nodoc:
//	=============================================================================
	protected void encodeLengthOctetShortForm(long length) throws Asn1Exception
	
//	=============================================================================
	{
		// Only the low seven bits survive the mask, so callers must pass a length of 127 or less.
		currentBuffer.setByteAt((byte)(length & 127), -1);
	}
	
//	:nodoc:
//	=============================================================================
	protected void encodeLengthDefiniteForm(long length) throws Asn1Exception
	
//	=============================================================================
	{
		encodeLengthDefiniteForm(length, -1);
	}
	
//	:nodoc:
//	=============================================================================
	protected void encodeLengthOctetLongForm(long length, int index) throws Asn1Exception
	
//	=============================================================================
	{
		// Long form: the first octet is 0x80 ORed with the count of following octets, which hold
		// the length big-endian. With index >= 0, that octet overwrites the placeholder and the
		// value octets are inserted right after it, shifting later content. With a negative index,
		// every octet is appended.
		int nbBytes = Tools.nbBytesForPositiveNumber(length);
		currentBuffer.setByteAt((byte)(nbBytes | 128), index);
		if (index < 0) {
			for (int i = 1 ; i <= nbBytes ; i++)
				currentBuffer.append((byte)((length >> (nbBytes - i << 3)) & 255));
		}
		else {
			// (nbBytes - i) << 3 is the shift that takes the most significant octet first. For
			// example, length 300 in two octets gives 0x82, then 300 >> 8 = 1, then 300 & 255 =
			// 44, i.e. 82 01 2C.
			for (int i = 1 ; i <= nbBytes ; i++)
				currentBuffer.insertByte(index + i, (byte)((length >> (nbBytes - i << 3)) & 255));
		}
	}
	
//	:nodoc:
//	=============================================================================
	protected void encodeLengthOctetShortForm(long length, int index) throws Asn1Exception
	
//	=============================================================================
	{
		// Short form is one octet holding 0..127, written over the byte at index, normally the
		// placeholder that a constructed encoder reserved.
		currentBuffer.setByteAt((byte)(length & 127), index);
	}
	
//	:nodoc:
//	=============================================================================
	protected void encodeLengthDefiniteForm(long length, int index) throws Asn1Exception
	
//	=============================================================================
	{
		// 127 is the largest length the short form holds; from 128 the long form is used, e.g. 128
		// becomes 0x81 0x80 when Tools counts one octet.
		if (length <= 127)
			encodeLengthOctetShortForm(length, index);
		else
			encodeLengthOctetLongForm(length, index);
	}
	
//	:nodoc:
//	=============================================================================
	protected boolean _isIndefiniteLengthForm = false;
	/**
	 * When true, each SET OF element is encoded on its own and the elements are emitted in the
	 * order ByteArray.addToSortedArray gives them.
	 */
	protected boolean _isSortingSetOf = false;
	/**
	 * Passed to the time types' stringValue, which uses it to choose the text form they return.
	 */
	protected boolean _isCanonicalizingTimeValues = true;
	/**
	 * Set true in the constructor; decides whether BIT STRINGs with a named-bit list use the
	 * trimmed byte count.
	 */
	protected boolean _isRemovingTrailingZeroesInBitStringWithNamedBits;
	/**
	 * currentBuffer receives every octet written, and streamBuffer wraps the caller's
	 * OutputStream. Both are set by init and cleared by reset; currentBuffer is swapped
	 * temporarily while SET OF elements are sorted.
	 */
	private ByteSink currentBuffer, streamBuffer;
	
//	:nodoc:
//	=============================================================================
	protected void encodeIntegerOn7Bits(long value) throws Asn1Exception
	
//	=============================================================================
	{
		// Values up to 127 fit in one octet; larger ones are split into 7-bit groups by Tools.
		if (value <= 127)
			currentBuffer.append((byte)value);
		else {
			byte[] bytes = Tools.get7BitsArrayFromLong(value);
			currentBuffer.append(bytes);
		}
	}
	
//	:nodoc:
//	=============================================================================
	private void encodeConstructedOfContents(Asn1ConstructedOfType val, boolean sorting, boolean indefiniteLengthForm)
	throws Asn1Exception
	
//	=============================================================================
	{
		boolean autoEncode;
		int lengthIndex = -1;
		IDecoder currentDecoder = val.__getTypePostDecoder();
		// autoEncode holds when the value carries a post-decoder that is not a BER reader.
		// Elements held in a non-Asn1Type form are then fetched again through __getElementAt,
		// which may yield an Asn1Type to write.
		autoEncode = currentDecoder == null ? false : !isCompatible(val.__getTypePostDecoder());
		// Indefinite form is used when _isIndefiniteLengthForm and indefiniteLengthForm are both
		// true, or when the buffer reports size -1. Callers pass _isIndefiniteLengthForm OR-ed
		// into indefiniteLengthForm, so setting the indefinite property alone selects it.
		boolean indefinite = _isIndefiniteLengthForm && indefiniteLengthForm || currentBuffer.size() == -1;
		ByteSink oldBuffer = null;
		ArrayList sorted = null;
		if (sorting) {
			// Each element is encoded into its own buffer and gathered through
			// ByteArray.addToSortedArray. The elements are joined into the saved buffer
			// only after the loop.
			sorted = new ArrayList();
			// oldBuffer keeps the enclosing sink. The length placeholder below still lands in it,
			// because the swap to per-element buffers happens only inside the loop.
			oldBuffer = currentBuffer;
		}
		if (indefinite)
			currentBuffer.append(INDEFINITE_LENGTH_MARKER);
		else {
			// Definite form reserves one zero octet at lengthIndex. It is patched once the
			// contents are known, and stays 0 when no element adds bytes.
			lengthIndex = currentBuffer.size();
			currentBuffer.append((byte)0);
		}
		for (int i = 0 ; i < val.nbElements() ; i++) {
			// A fresh buffer per element makes each element's complete encoding one unit for
			// sorting.
			if (sorting)
				currentBuffer = new GrowableByteArray();
			Object obj = val.getAsn1TypeList().get(i);
			if (autoEncode && !(obj instanceof Asn1Type))
				obj = val.__getElementAt(i);
			// Asn1Type elements encode themselves through this writer. Other non-null elements are
			// treated as already-encoded bytes and appended verbatim; null entries add nothing.
			if (obj instanceof Asn1Type)
				((Asn1Type)obj).__write(this);
			else if (obj != null)
				currentBuffer.append((byte[])obj);
			if (sorting)
				ByteArray.addToSortedArray(sorted, currentBuffer.toByteArray());
		}
		// Restore the outer buffer before the sorted elements or the length go into it, or they
		// would land in the last element's temporary buffer.
		if (sorting)
			currentBuffer = oldBuffer;
		if (indefinite) {
			if (sorting)
				currentBuffer.append(ByteArray.getTotalByteArray(sorted));
			currentBuffer.append(END_OF_CONTENTS);
		}
		else if (sorting) {
			// With sorting, the contents are not yet in the outer buffer, so the length comes from
			// the collected arrays. It is patched before they are appended, so any inserted
			// long-form octets land ahead of the contents.
			int internalLength = ByteArray.getTotalLength(sorted);
			if (internalLength > 0)
				encodeLengthDefiniteForm(internalLength, lengthIndex);
			currentBuffer.append(ByteArray.getTotalByteArray(sorted));
		}
		else {
			// The content length is everything after the placeholder: a placeholder at 10 and a
			// size of 13 give 13 - 10 - 1 = 2.
			int internalLength = currentBuffer.size() - lengthIndex - 1;
			if (internalLength > 0)
				encodeLengthDefiniteForm(internalLength, lengthIndex);
		}
	}
	
//	:nodoc:
//	=============================================================================
	private void encodeConstructedContents(Asn1ConstructedType val, boolean indefiniteLengthForm)
	throws Asn1Exception
	
//	=============================================================================
	{
		// Same selection as in encodeConstructedOfContents; with the indefinite form, lengthIndex
		// is -1 and is never used.
		boolean indefinite = _isIndefiniteLengthForm && indefiniteLengthForm || currentBuffer.size() == -1;
		int lengthIndex;
		if (indefinite) {
			currentBuffer.append(INDEFINITE_LENGTH_MARKER);
			lengthIndex = -1;
		}
		else {
			lengthIndex = currentBuffer.size();
			currentBuffer.append((byte)0);
		}
		// Components are visited in the order the type's BER index methods give. The walk starts
		// at __getBerFirstComponentIndex and ends when the next index is -1 or reaches length().
		for (int i = val.__getBerFirstComponentIndex(), length = val.length() ; i < length && i != -1 ; i = val.__getBerNextComponentIndex(i)) {
			// An absent component that has a default first receives its default instance, so the
			// next test can see it as defined.
			if (val.getAsn1Type(i) == null && val.isComponentDefault(i))
				val.__setComponentDefaultInstance(i);
			// With encodingDefaultValues off (the constructor's setting), components for which
			// hasComponentDefaultValue is true are not written.
			if (val.__isComponentDefined(i) && (_isEncodingDefaultValues || !val.hasComponentDefaultValue(i)))
				val.__getDefinedComponentTypeInstance(i).__write(this);
		}
		// The indefinite case closes with END_OF_CONTENTS; otherwise the placeholder is patched
		// with the content length.
		if (_isIndefiniteLengthForm && indefiniteLengthForm || currentBuffer.size() == -1)
			currentBuffer.append(END_OF_CONTENTS);
		else {
			int internalLength = currentBuffer.size() - lengthIndex - 1;
			if (internalLength > 0)
				encodeLengthDefiniteForm(internalLength, lengthIndex);
		}
	}
	
//	:nodoc:
//	=====================================================================
	private void encodeRealValue(boolean encodeTag, Asn1RealType val)
	throws Asn1Exception

//	=====================================================================
	{
		// Base 2 uses the binary form: a first octet with sign and exponent-length bits, then the
		// exponent in two's complement, then the mantissa magnitude, which is made odd first.
		if (val.base().intValue() == 2) {
			long expo = val.exponent().longValue(), partOne = val.mantissa().longValue();
			boolean negative = partOne < 0;
			// A mantissa and an exponent that are both 0 mean the value must be read from
			// doubleValue and split here.
			if (partOne == 0 && expo == 0) {
				// the value is only available as a double
				double result = val.doubleValue();
				boolean negtivespecial = result < 0;
				// For zero, the text "-0" selects the one-octet code 67, and any other zero has
				// empty contents. When encodeTag is false, no branch writes a length, only
				// contents.
				if (result == 0) {
					if ("-0".equals(val.stringValue())) {
						if (encodeTag)
							encodeLengthOctetShortForm(1);
						currentBuffer.append((byte)67);
					}
					else if (encodeTag)
						encodeLengthOctetShortForm(0);
					return;
				}
				// Positive infinity, negative infinity and NaN each encode as one special octet:
				// 64, 65 and 66 respectively.
				if (result == Double.POSITIVE_INFINITY) {
					if (encodeTag)
						encodeLengthOctetShortForm(1L);
					currentBuffer.append((byte)64);
					return;
				}
				if (result == Double.NEGATIVE_INFINITY) {
					if (encodeTag)
						encodeLengthOctetShortForm(1L);
					currentBuffer.append((byte)65);
					return;
				}
				// NaN never equals itself with ==, so it is detected through Double.equals, which
				// treats NaN as equal to NaN.
				if (Double.valueOf(result).equals(Double.valueOf(Double.NaN))) {
					if (encodeTag)
						encodeLengthOctetShortForm(1L);
					currentBuffer.append((byte)66);
					return;
				}
				// An even whole value is halved until odd, counting up the exponent: 12.0 gives
				// partOne 12, then 6, then 3, with expo 2.
				if (result % 2 == 0) {
					for (partOne = Math.abs((long)result) ; partOne % 2 == 0 ; partOne >>= 1)
						++expo;
				}
				else {
					// split the IEEE 754 representation into exponent and mantissa
					long longBits = Double.doubleToLongBits(result), exponentBits = (longBits & 9223372036854775807L) >>> 52;
					// partOne takes the 52 stored fraction bits. Normal numbers add the implicit
					// leading 1 (2^52) and remove the bias 1023 + 52, while subnormals use the
					// fixed -1074. Example 0.5: exponent bits 1022 give partOne 2^52 and expo -53,
					// and the loop below strips 52 zeros to mantissa 1, expo -1.
					partOne = longBits & 4503599627370495L;
					if (exponentBits == 0)
						expo = -1074L;
					else {
						expo = exponentBits - 1023 - 52;
						partOne += 4503599627370496L;
					}
				}
				// The sign comes from the double, because the masks above keep only the magnitude.
				negative = negtivespecial;
			}
			else if (negative)
				partOne = 0 - partOne;
			// Trailing zero bits are shifted out so the mantissa is odd, adding one to the
			// exponent each time: mantissa 40 with expo 0 becomes 5 with expo 3.
			for (; partOne % 2 == 0 ; partOne >>= 1)
				++expo;
			int expoByteNb = Tools.nbBytesForNumber(expo);
			int realPartTwoByteNb = Tools.nbBytesForPositiveNumber(partOne);
			// The length starts as the mantissa octets plus the first octet. The switch adds the
			// exponent octets and sets the first octet's low two bits to 0, 1 or 2 for one to
			// three exponent octets; beyond three it sets 3 and counts an extra count octet.
			int totalLength = realPartTwoByteNb + 1;
			// -128 is 0x80, and -64 is 0xC0: the same octet with bit 0x40 set for a negative
			// mantissa.
			byte partTwo = negative ? (byte)-64 : (byte)-128;
			switch (expoByteNb) {
				case 1 :
					totalLength += expoByteNb;
					break;
				case 2 :
					partTwo |= 1;
					totalLength += expoByteNb;
					break;
				case 3 :
					partTwo |= 2;
					totalLength += expoByteNb;
					break;
				default :
					partTwo |= 3;
					totalLength += expoByteNb + 1;
			}
			// Worked example for 0.5: if Tools counts one octet each for mantissa 1 and expo -1,
			// the length is 3 and the contents are 80 FF 01.
			if (encodeTag)
				encodeLengthDefiniteForm(totalLength);
			currentBuffer.append(partTwo);
			if (expoByteNb > 3)
				encodeLengthDefiniteForm(expoByteNb);
			for (int i = 1 ; i <= expoByteNb ; i++)
				currentBuffer.append((byte)((expo >> (expoByteNb - i << 3)) & 255));
			for (int i = 1 ; i <= realPartTwoByteNb ; i++)
				currentBuffer.append((byte)((partOne >> (realPartTwoByteNb - i << 3)) & 255));
		}
		else {
			// Other bases are written as decimal text after a leading octet 3; a zero mantissa
			// gives empty contents.
			long mantissa = val.getMantissa();
			if (mantissa == 0) {
				if (encodeTag)
					encodeLengthOctetShortForm(0);
			}
			else {
				long expo = val.getExponent();
				// Trailing decimal zeros move into the exponent: mantissa 1500 with exponent 0
				// gives "15.E2", and mantissa 7 with exponent 0 gives "7.E+0".
				for (; mantissa % 10 == 0 ; mantissa /= 10)
					++expo;
				String str = expo != 0 ? String.valueOf(mantissa) + ".E" + String.valueOf(expo) : String.valueOf(mantissa) + ".E+0";
				byte[] array = Tools.getByteArrayFrom8BitsChars(str);
				// The length counts the text plus the leading octet 3.
				if (encodeTag)
					encodeLengthDefiniteForm(array.length + 1);
				currentBuffer.append((byte)3);
				currentBuffer.append(array);
			}
		}
	}
	
//	===========================================================================
	/*!
	 * Add the encoding of a tag to an encoder.
	 * <p>
	 * The tag is written in short or long tag form depending on its value.
	 *
	 * @param typed			the type being encoded
	 * @param type			the tag class (1=UNIVERSAL, 2=APPLICATION SPECIFIC, 4=CONTEXT SPECIFIC, other=PRIVATE)
	 * @param isPrimitive	false if constructed
	 * @param tag			integer value of the tag
	 */
	protected void encodeTag(Asn1Type typed, int type, boolean isPrimitive, int tag)
	throws Asn1Exception
	
	//===========================================================================
	{
		// Negative tag numbers are rejected with error code 1 before anything is written.
		if (tag < 0) {
			String errorMessage = "tag number = ";
			errorMessage += tag;
			errorMessage += " for type <";
			errorMessage += typed.getClass().getName();
			errorMessage += ">";
			throw new Asn1Exception(1, errorMessage);
		}
		// Numbers 0..30 fit in the identifier octet's five low bits. 31 is the escape value, so 31
		// and above use the high-number form.
		if (tag <= 30)
			encodeTagSmallNumber(type, isPrimitive, tag);
		else
			encodeTagHighNumber(type, isPrimitive, tag);
	}
	
	//===========================================================================
	/*!
	 * Add the encoding of a tag in short tag form to an encoder.
	 *
	 * @param type			the tag class (1=UNIVERSAL, 2=APPLICATION SPECIFIC, 4=CONTEXT SPECIFIC, other=PRIVATE)
	 * @param isPrimitive	false if constructed
	 * @param tag			integer value of the tag
	 */
	protected void encodeTagSmallNumber(int type, boolean isPrimitive, int tag)
	throws Asn1Exception
	
	//===========================================================================
	{
		int byteToAdd;
		// The class sets the top two bits (1 gives 0x00, 2 gives 0x40, 4 gives 0x80, any other
		// value gives 0xC0), and constructed adds 0x20. For example, constructed class 4 with tag
		// 3 gives 3 | 160 = 0xA3.
		switch (type) {
		case 1 :
			byteToAdd = tag & 31;
			byteToAdd = isPrimitive ? byteToAdd : byteToAdd | 32;
			break;
		case 4 :
			byteToAdd = tag & 31;
			byteToAdd = isPrimitive ? byteToAdd | 128 : byteToAdd | 160;
			break;
		case 2 :
			byteToAdd = tag & 31;
			byteToAdd = isPrimitive ? byteToAdd | 64 : byteToAdd | 96;
			break;
		default:	// PRIVATE
			byteToAdd = tag & 31;
			byteToAdd = isPrimitive ? byteToAdd | 192 : byteToAdd | 224;
		}
		currentBuffer.append((byte)byteToAdd);
	}
	
//	-----------------------------------------------------------------------------
// FLUSH
//	.............................................................................
	@Override
	protected void flush()
	throws Asn1Exception
	
//	-----------------------------------------------------------------------------
	{
		// In definite mode the whole encoding sits in memory until this point. In indefinite mode
		// currentBuffer is the stream sink, so only its flush is needed.
		if (!_isIndefiniteLengthForm) currentBuffer.writeTo(streamBuffer);
		streamBuffer.flush();
	}
	
//	-----------------------------------------------------------------------------
// RESET
//	.............................................................................
	@Override
	protected void reset()
	
//	-----------------------------------------------------------------------------
	{
		// Both sinks are dropped, so init must run again before the next encode.
		currentBuffer = null;
		streamBuffer = null;
	}
	
//	.............................................................................
// METHODS
//	=============================================================================
	
//	.............................................................................
	public Asn1TypeBerWriter()
	//	.............................................................................
	{
		// Overrides the inherited setting: components with default values are left out unless
		// encodingDefaultValues is set.
		_isEncodingDefaultValues = false;
		_isRemovingTrailingZeroesInBitStringWithNamedBits = true;
	}
	
//	-----------------------------------------------------------------------------
// ENCODING METHODS
//	-----------------------------------------------------------------------------
	
//	:nodoc:
//	=====================================================================
	@Override
	protected void encodeImpl(Asn1Type val, OutputStream outStream)
	throws Asn1Exception
	
//	=====================================================================
	{
		// The order matters: init creates the sinks every encode method writes to, and flush moves
		// buffered definite-length output to the stream.
		init(outStream);
		val.__write(this);
		flush();
	}
	
//	=============================================================================
	protected boolean isCompatible(Object subtypedEncoder)
	
//	=============================================================================
	{
		// Only a BER reader counts as compatible. A null or other decoder makes
		// encodeConstructedOfContents fetch elements again through __getElementAt.
		if (subtypedEncoder != null)
			return subtypedEncoder instanceof Asn1TypeBerReader;
		else
			return false;
	}
			
//	-----------------------------------------------------------------------------
// INIT
//	.............................................................................
	@Override
	protected void init(OutputStream outStream)
	
//	-----------------------------------------------------------------------------
	{
		// _isIndefiniteLengthForm is read here, so a change to it takes effect at the next init.
		// flush consults the same flag and must see the value init saw.
		streamBuffer = new StreamOutputBuffer(outStream);
		if (!_isIndefiniteLengthForm)
			currentBuffer = new GrowableByteArray();
		else
			currentBuffer = streamBuffer;
	}
	
//	-----------------------------------------------------------------------------
//	Properties
//	-----------------------------------------------------------------------------
	@Override
	public void setProperty(String key, String value)
	{
		// Only keys listed by propertyNames() are acted on; others are ignored silently.
		// Boolean.valueOf turns any text other than "true" (in any case) into false.
		Enumeration enumera = propertyNames();
		if (enumera != null)
			while (enumera.hasMoreElements()) {
				String currentKey = (String)enumera.nextElement();
				if (key.equals(currentKey)) {
					if (key.equals("validating"))
						_isValidating = Boolean.valueOf(value).booleanValue();
					else if (key.equals("internalErrorLogDir"))
						_internalErrorLogDir = value;
					else if (key.equals("encodingDefaultValues"))
						_isEncodingDefaultValues = Boolean.valueOf(value);
					else if (key.equals(KEY_INDEFINITE_LENGTH_FORM))
						_isIndefiniteLengthForm = Boolean.valueOf(value);
					else if (key.equals(KEY_SORTING_SET_OF))
						_isSortingSetOf = Boolean.valueOf(value);
					else if (key.equals(KEY_CANONICALIZING_TIME_VALUES))
						_isCanonicalizingTimeValues = Boolean.valueOf(value);
					else if (key.equals(KEY_REMOVING_TRAILING_ZEROES_IN_BIT_STRING_WITH_NAMED_BITS))
						_isRemovingTrailingZeroesInBitStringWithNamedBits = Boolean.valueOf(value);
				}
			}
	}
	
//	=============================================================================
	public Asn1TypeWriter getWriter()
	
//	=============================================================================
	{
		// Builds a fresh writer for nested encodings, such as the contained type of a BIT or OCTET
		// STRING, and carries over the boolean flags. _internalErrorLogDir is not copied.
		Asn1TypeBerWriter writer = new Asn1TypeBerWriter();
		writer._isValidating = _isValidating;
		writer._isIndefiniteLengthForm = _isIndefiniteLengthForm;
		writer._isSortingSetOf = _isSortingSetOf;
		writer._isCanonicalizingTimeValues = _isCanonicalizingTimeValues;
		writer._isEncodingDefaultValues = _isEncodingDefaultValues;
		writer._isRemovingTrailingZeroesInBitStringWithNamedBits = _isRemovingTrailingZeroesInBitStringWithNamedBits;
		return writer;
	}
	
//	-----------------------------------------------------------------------------
	@Override
	public String getProperty(String key) {
	//	.............................................................................
	// return the current value of a property or null if it doesn't exist.
	
	//	-----------------------------------------------------------------------------
	
	Boolean result;
	// Booleans come back as "true" or "false", internalErrorLogDir as stored, and unknown keys as
	// null.
	if (key.equals("validating"))
		result = new Boolean(_isValidating);
	else if (key.equals("internalErrorLogDir"))
		return _internalErrorLogDir;
	else if (key.equals(KEY_INDEFINITE_LENGTH_FORM))
		result = new Boolean(_isIndefiniteLengthForm);
	else if (key.equals(KEY_SORTING_SET_OF))
		result = new Boolean(_isSortingSetOf);
	else if (key.equals(KEY_CANONICALIZING_TIME_VALUES))
		result = new Boolean(_isCanonicalizingTimeValues);
	else if (key.equals("encodingDefaultValues"))
		result = new Boolean(_isEncodingDefaultValues);
	else if (key.equals(KEY_REMOVING_TRAILING_ZEROES_IN_BIT_STRING_WITH_NAMED_BITS))
		result = new Boolean(_isRemovingTrailingZeroesInBitStringWithNamedBits);
	else
		return null;
	return result.toString();
}

//	.............................................................................
//	primitive differed encoding
//	.............................................................................

//	:nodoc:
//	=====================================================================
public void __encodeTaggedValueLength(Asn1Type val, boolean indefiniteLengthForm, int lengthIndex) 
throws Asn1Exception

//	=====================================================================
{
	// Second half of the pair with __encodeTaggedTypeTag, called after the inner value is written.
	// lengthIndex must be the value that call returned, and indefiniteLengthForm must match what
	// it was given.
	boolean indefinite = _isIndefiniteLengthForm && indefiniteLengthForm || currentBuffer.size() == -1;
	if (indefinite)
		currentBuffer.append(END_OF_CONTENTS);
	else {
		int internalLength = currentBuffer.size() - lengthIndex - 1;
		if (internalLength > 0)
			encodeLengthDefiniteForm(internalLength, lengthIndex);
	}
}

//	:nodoc:
//	=====================================================================
public int __encodeTaggedTypeTag(Asn1Type val, int tagNumber, int tagClass, boolean indefiniteLengthForm)
throws Asn1Exception

//	=====================================================================
{
	// The outer tag is written as constructed because it wraps a complete inner encoding. The
	// return value is the placeholder index for __encodeTaggedValueLength, or -1 after the
	// indefinite marker.
	encodeTag(val, tagClass, false, tagNumber);
	boolean indefinite = _isIndefiniteLengthForm && indefiniteLengthForm || currentBuffer.size() == -1;
	if (indefinite) {
		currentBuffer.append(INDEFINITE_LENGTH_MARKER);
		return -1;
	}
	else {
		int lengthIndex = currentBuffer.size();
		currentBuffer.append((byte)0);
		return lengthIndex;
	}
}

//	:nodoc:
//	=====================================================================
protected void __encodeBitStringType(Asn1BitStringType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)

//	=====================================================================
{
	// this method declares no checked exception, so Asn1Exception is rethrown unchecked
	try {
		// A contained type is first encoded by its own encoder, or by a getWriter copy of this
		// writer's settings. Its octets then replace the value, with a bit length of bytes * 8.
		if (val.__isContainingType() && val.__getType() != null) {
			IEncoder encoder = val.__getEncoder();
			if (encoder == null)
				encoder = getWriter();
			try {
				encoder.encode(val.__getType());
			}
			catch (Asn1ValidationException alreadyValidationAsn1Exception) {
				// Validation failures pass through unchanged; other encoder errors are wrapped
				// with code 51, naming both types.
				throw alreadyValidationAsn1Exception;
			}
			catch (Asn1Exception asn1Exception) {
				String error = "type <";
				error += val.__getType().getClass().getName();
				error += "> for BIT SRING type <";
				error += val.getClass().getName();
				error += "> [internal exception : ";
				error += asn1Exception.toString();
				error += "]";
				throw new Asn1Exception(51, error);
			}
			val.setValue(encoder.getData(), encoder.getData().length << 3);
		}
		encodeTag(val, tagClass, true, tagNumber);
		BitString bits = val.__getBitString();
		int nbBytes = 0;
		// The trimmed count is used only with a named-bit list and the trimming flag on, and the
		// matching unused-bit count is then taken from the trimmed form too.
		if (bits != null)
			nbBytes = val.__isWithNamedBitList() && _isRemovingTrailingZeroesInBitStringWithNamedBits ? bits.getNbTrimmedBytes() : bits.getNbBytes();
		// An empty or null bit string still has one contents octet: an unused-bits count of 0.
		if (nbBytes == 0) {
			encodeLengthOctetShortForm(1);
			currentBuffer.append((byte)0);
		}
		else {
			// Contents are one octet giving the unused bits in the last octet, then the first
			// nbBytes octets of the bit array.
			encodeLengthDefiniteForm(nbBytes + 1);
			if (val.__isWithNamedBitList() && _isRemovingTrailingZeroesInBitStringWithNamedBits) {
				currentBuffer.append((byte)bits.getUnusedBitsInLastTrimmedByte());
				currentBuffer.appendFirst(bits.getBytes(), nbBytes);
			}
			else {
				currentBuffer.append((byte)bits.getUnusedBitsInLastByte());
				currentBuffer.appendFirst(bits.getBytes(), nbBytes);
			}
		}
	}
	catch (Throwable thrown) {
		// sneakyThrow rethrows without wrapping, so callers may receive a checked Asn1Exception
		// from this method although it declares none.
		throw sneakyThrow(thrown);
	}
}

//	:nodoc:
//	=====================================================================
protected void __encodeOctetStringType(Asn1OctetStringType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)

//	=====================================================================
{
	// this method declares no checked exception, so Asn1Exception is rethrown unchecked
	try {
		// As with BIT STRING, the contained type's encoding becomes the octet value before that
		// value is written.
		if (val.__isContainingType() && val.__getType() != null) {
			IEncoder encoder = val.__getEncoder();
			if (encoder == null)
				encoder = getWriter();
			try {
				encoder.encode(val.__getType());
			}
			catch (Asn1ValidationException alreadyValidationAsn1Exception) {
				throw alreadyValidationAsn1Exception;
			}
			catch (Asn1Exception asn1Exception) {
				String error = "type <";
				error += val.__getType().getClass().getName();
				error += "> for OCTET SRING type <";
				error += val.getClass().getName();
				error += "> [internal exception : ";
				error += asn1Exception.toString();
				error += "]";
				throw new Asn1Exception(51, error);
			}
			val.setValue(encoder.getData());
		}
		encodeTag(val, tagClass, true, tagNumber);
		byte[] bytes = val.byteArrayValue();
		int nbBytes = bytes == null ? 0 : bytes.length;
		// Always written with a definite length, even in indefinite mode. A null value gives
		// length 0 and no contents.
		encodeLengthDefiniteForm(nbBytes);
		if (bytes != null)
			currentBuffer.append(bytes);
	}
	catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}

//	:nodoc:
//	=====================================================================
protected void __encodeSequenceType(Asn1SequenceType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, false, tagNumber);
	encodeConstructedContents(val, _isIndefiniteLengthForm | indefiniteLengthForm);
}

//	:nodoc:
//	=====================================================================
protected void __encodeSequenceOfType(Asn1SequenceOfType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, false, tagNumber);
	// SEQUENCE OF keeps element order, so sorting is always false here.
	encodeConstructedOfContents(val, false, _isIndefiniteLengthForm | indefiniteLengthForm);
}

//	:nodoc:
//	=====================================================================
protected void __encodeSetType(Asn1SetType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, false, tagNumber);
	// SET uses the same component walk as SEQUENCE, in the order the type's BER index methods
	// give.
	encodeConstructedContents(val, _isIndefiniteLengthForm | indefiniteLengthForm);
}

//	:nodoc:
//	=====================================================================
protected void __encodeSetOfType(Asn1SetOfType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, false, tagNumber);
	// SET OF elements are sorted only when sortingSetOf is set.
	encodeConstructedOfContents(val, _isSortingSetOf, _isIndefiniteLengthForm | indefiniteLengthForm);
}

//	:nodoc:
//	=====================================================================
protected void __encodeChoiceType(Asn1ChoiceType val)
throws Asn1Exception

//	=====================================================================
{
	// A CHOICE adds no tag or length of its own. Only the chosen alternative is written, and
	// nothing at all when none is chosen.
	Asn1Type currentVal = val.typeValue();
	if (currentVal != null)
		currentVal.__write(this);
}

//	=====================================================================
protected void __encodeUTCTimeType(Asn1UTCTimeType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	// The canonicalizing flag picks the text form, each character becomes one octet through Tools,
	// and a null result gives length 0.
	byte[] bytes = Tools.getByteArrayFrom8BitsChars(val.stringValue(_isCanonicalizingTimeValues));
	int nbBytes = bytes == null ? 0 : bytes.length;
	encodeLengthDefiniteForm(nbBytes);
	if (bytes != null)
		currentBuffer.append(bytes);
}

//	=====================================================================
protected void __encodeTimeOfDayType(Asn1TimeOfDayType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	char[] chars = val.stringValue(_isCanonicalizingTimeValues).toCharArray();
	int length = chars.length, nbBytes;
	byte[] bytes;
	// An 8-character value has its characters at indices 2 and 5 dropped, so "ab:cd:ef" goes out
	// as the six octets "abcdef". Any other length is copied as is, each char cast to its low
	// byte.
	if (length == 8) {
		nbBytes = 6;
		bytes = new byte[nbBytes];
		for (int i = 0 ; i < 2 ; i++)
			bytes[i] = (byte)chars[i];
		for (int i = 3 ; i < 5 ; i++)
			bytes[i - 1] = (byte)chars[i];
		for (int i = 6 ; i < 8 ; i++)
			bytes[i - 2] = (byte)chars[i];
		encodeLengthDefiniteForm(6L);
	}
	else {
		nbBytes = length;
		bytes = new byte[nbBytes];
		for (int i = 0 ; i < length ; i++)
			bytes[i] = (byte)chars[i];
		encodeLengthDefiniteForm((long)length);
	}
	currentBuffer.append(bytes);
}

//	=====================================================================
protected void __encodeDateTimeType(Asn1DateTimeType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	char[] chars = val.stringValue(_isCanonicalizingTimeValues).toCharArray();
	int length = chars.length, nbBytes;
	byte[] bytes;
	// A 19-character value drops the characters at indices 4, 7, 10, 13 and 16, leaving 14 octets;
	// other lengths are written unchanged.
	if (length == 19) {
		nbBytes = 14;
		bytes = new byte[nbBytes];
		for (int i = 0 ; i < 4 ; i++)
			bytes[i] = (byte)chars[i];
		for (int i = 5 ; i < 7 ; i++)
			bytes[i - 1] = (byte)chars[i];
		for (int i = 8 ; i < 10 ; i++)
			bytes[i - 2] = (byte)chars[i];
		for (int i = 11 ; i < 13 ; i++)
			bytes[i - 3] = (byte)chars[i];
		for (int i = 14 ; i < 16 ; i++)
			bytes[i - 4] = (byte)chars[i];
		for (int i = 17 ; i < 19 ; i++)
			bytes[i - 5] = (byte)chars[i];
		encodeLengthDefiniteForm(14L);
	}
	else {
		nbBytes = length;
		bytes = new byte[nbBytes];
		for (int i = 0 ; i < length ; i++)
			bytes[i] = (byte)chars[i];
		encodeLengthDefiniteForm((long)length);
	}
	currentBuffer.append(bytes);
}

//	=====================================================================
protected void __encodeDateType(Asn1DateType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	char[] chars = val.stringValue(_isCanonicalizingTimeValues).toCharArray();
	int length = chars.length, nbBytes;
	byte[] bytes;
	// A 10-character value drops the characters at indices 4 and 7, leaving 8 octets; other
	// lengths are written unchanged.
	if (length == 10) {
		nbBytes = 8;
		bytes = new byte[nbBytes];
		for (int i = 0 ; i < 4 ; i++)
			bytes[i] = (byte)chars[i];
		for (int i = 5 ; i < 7 ; i++)
			bytes[i - 1] = (byte)chars[i];
		for (int i = 8 ; i < 10 ; i++)
			bytes[i - 2] = (byte)chars[i];
		encodeLengthDefiniteForm(8L);
	}
	else {
		nbBytes = length;
		bytes = new byte[nbBytes];
		for (int i = 0 ; i < length ; i++)
			bytes[i] = (byte)chars[i];
		encodeLengthDefiniteForm((long)length);
	}
	currentBuffer.append(bytes);
}

//	=====================================================================
protected void __encodeTimeType(Asn1TimeType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	char[] chars = val.stringValue(_isCanonicalizingTimeValues).toCharArray();
	// Each character is cast to a byte, which keeps only its low eight bits.
	int length = chars.length;
	byte[] bytes = new byte[length];
	for (int i = 0 ; i < length ; i++)
		bytes[i] = (byte)chars[i];
	encodeLengthDefiniteForm((long)length);
	currentBuffer.append(bytes);
}

//	=====================================================================
protected void __encodeObjectIdentifierType(Asn1ObjectIdentifierType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	// byteArrayValue is written as the contents octets with no further conversion, and null gives
	// a zero length.
	byte[] objBytes = val.byteArrayValue();
	int nbBytes = objBytes == null ? 0 : objBytes.length;
	encodeLengthDefiniteForm(nbBytes);
	if (objBytes != null)
		currentBuffer.append(objBytes);
}

//	=====================================================================
protected void __encodeRelativeOIDType(Asn1RelativeOIDType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	byte[] bytes = val.byteArrayValue();
	int nbBytes = bytes == null ? 0 : bytes.length;
	encodeLengthDefiniteForm(nbBytes);
	if (bytes != null)
		currentBuffer.append(bytes);
}

//	:nodoc:
//	=====================================================================
protected void __encodeStringType(Asn1StringType val, int tagNumber, int tagClass, boolean indefiniteLengthForm)
throws Asn1Exception

//	=====================================================================
{
	// The tag goes out before byteArrayValue is tried, so when error 21 is thrown the tag is
	// already in the buffer.
	encodeTag(val, tagClass, true, tagNumber);
	try {
		byte[] charArray = val.byteArrayValue();
		int nbBytes = charArray == null ? 0 : charArray.length;
		encodeLengthDefiniteForm(nbBytes);
		if (charArray != null)
			currentBuffer.append(charArray);
	}
	catch (UnsupportedEncodingException e) {
		String error = "exception ";
		error += e.getMessage();
		error += " for type <";
		error += val.getClass().getName();
		error += ">";
		throw new Asn1Exception(21, error);
	}
}

//	=====================================================================
protected void __encodeOpenType(Asn1OpenType val)
throws Asn1Exception

//	=====================================================================
{
	// A decoded value is written with its own tags. Otherwise the stored bytes, which must already
	// be a full encoding, are copied verbatim, and null or empty bytes raise error 48.
	Asn1Type currentVal = val.typeValue();
	if (currentVal != null)
		currentVal.__write(this);
	else {
		byte[] bytes = val.byteArrayValue();
		if (bytes == null || bytes.length == 0) {
			String error = " for type <";
			error += val.getClass().getName();
			error += ">";
			throw new Asn1Exception(48, error);
		}
		else
			currentBuffer.append(bytes);
	}
}

//	=====================================================================
protected void __encodeNullType(Asn1NullType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	// NULL has a zero length and no contents octets.
	encodeLengthOctetShortForm(0);
}

//	=====================================================================
protected void __encodeRealLengthAndValue(Asn1RealType val, OutputStream outStream)
throws Asn1Exception

//	=====================================================================
{
	// Writes only the REAL contents, without tag or length, as a run of its own. init replaces
	// both sinks, so this must not be called while this writer is in the middle of another encode.
	init(outStream);
	encodeRealValue(false, val);
	flush();
}

//	=====================================================================
protected void __encodeRealType(Asn1RealType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	encodeRealValue(true, val);
}

//	=====================================================================
protected void __encodeIntegerType(Asn1IntegerType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	// A long value goes out in nbBytesForNumber octets, most significant first. A BigInteger uses
	// toByteArray, which already gives big-endian two's complement.
	encodeTag(val, tagClass, true, tagNumber);
	if (val.bigIntegerValue() == null) {
		long value = val.longValue();
		int nbBytes = Tools.nbBytesForNumber(value);
		encodeLengthDefiniteForm(nbBytes);
		for (int i = 1 ; i <= nbBytes ; i++)
			currentBuffer.append((byte)((value >> (nbBytes - i << 3)) & 255));
	}
	else {
		byte[] bytes = val.bigIntegerValue().toByteArray();
		encodeLengthDefiniteForm(bytes.length);
		currentBuffer.appendFirst(bytes, bytes.length);
	}
}

//	=====================================================================
protected void __encodeEnumeratedType(Asn1EnumeratedType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	// Index -1 marks a value outside the type's enumeration; error 25 is thrown before the tag is
	// written.
	if (val.__getIndex() == -1) {
		String error = String.valueOf(val.longValue());
		error += " is not authorized in type <";
		error += val.getClass().getName();
		error += ">";
		throw new Asn1Exception(25, error);
	}
	encodeTag(val, tagClass, true, tagNumber);
	long value = val.longValue();
	int nbBytes = Tools.nbBytesForNumber(value);
	encodeLengthDefiniteForm(nbBytes);
	for (int i = 1 ; i <= nbBytes ; i++)
		currentBuffer.append((byte)((value >> (nbBytes - i << 3)) & 255));
}

//	=====================================================================
protected void __encodeDurationType(Asn1DurationType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	char[] chars = val.stringValue(_isCanonicalizingTimeValues).toCharArray();
	// The first character is skipped, so a value of n characters gives n - 1 octets; an empty
	// value gives length 0.
	int length = chars.length;
	if (length < 1)
		encodeLengthDefiniteForm((long)length);
	else {
		length--;
		byte[] bytes = new byte[length];
		for (int i = 0 ; i < length ; i++)
			bytes[i] = (byte)chars[i + 1];
		encodeLengthDefiniteForm((long)length);
		currentBuffer.append(bytes);
	}
}

//	=====================================================================
protected void __encodeGeneralizedTimeType(Asn1GeneralizedTimeType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	byte[] bytes = Tools.getByteArrayFrom8BitsChars(val.stringValue(_isCanonicalizingTimeValues));
	int nbBytes = bytes == null ? 0 : bytes.length;
	encodeLengthDefiniteForm(nbBytes);
	if (bytes != null)
		currentBuffer.append(bytes);
}

//	=====================================================================
protected void __encodeBooleanType(Asn1BooleanType val, int tagNumber, int tagClass)
throws Asn1Exception

//	=====================================================================
{
	encodeTag(val, tagClass, true, tagNumber);
	encodeLengthOctetShortForm(1);
	// TRUE is written as 0xFF (-1) and FALSE as 0x00, one contents octet each.
	currentBuffer.append((byte)(val.booleanValue() ? -1 : 0));
}

//	=====================================================================
// rethrows any throwable without requiring it to be declared
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
{
	// The cast to T is unchecked at run time because of erasure, so any Throwable is thrown as is.
	// The RuntimeException return type only lets callers write throw sneakyThrow(...).
	throw (T)thrown;
}
}

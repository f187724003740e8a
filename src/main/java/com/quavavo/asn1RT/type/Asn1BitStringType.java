/*
 * Holds an ASN.1 BIT STRING (universal tag 3) as a BitString whose length is the bit count, or
 * null when there is no value. Values can be set from binary or hex text, byte arrays, BitSets,
 * single indices or bit names, and read back in the same forms. Encoding and decoding are
 * delegated to the BER, JSON, PER and XER reader and writer classes, which call back into this
 * object. Subclasses can override the hook methods that return null or false here to add named
 * bits, size bounds or a CONTAINING type. resolveContent decodes the stored bytes into such a
 * type.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class Asn1BitStringType extends Asn1Type {

// =============================================================================
//	Datas
// =============================================================================
	private BitString			bitString;

// =============================================================================
//	Printable Value configuration
// =============================================================================

	private static int			printableMaxLength	= 128;
	/**
	 * Both display settings are static, so setPrintableValueDisplay changes the printable form of
	 * every bit string instance, not only one.
	 */
	private static boolean		printableBinary		= true;		// false -> hexstring

	/**
	 * Configure the way the printable value is done.
	 * 
	 * @param		aBinary		: <code>true</code> : return the binary string
	 *                         <code>false</code> : return the hexadecimal string
	 *                         
	 * @param		length		: length passed to the printable value formatting
	 */
	public static void setPrintableValueDisplay(final boolean aBinary, final int length) {
		printableMaxLength = length;
		printableBinary = aBinary;
	}

// =============================================================================
//	Constructors
// =============================================================================

	public Asn1BitStringType() {
		super();
		// Starts from resetType so that a subclass default instance, when one exists, becomes the
		// initial value.
		resetType();
	}

	public Asn1BitStringType(final BitSet aBitSet) {
		super();
		setValue(aBitSet);
	}

	public Asn1BitStringType(final BitSet aBitSet, final int length) {
		super();
		setValue(aBitSet, length);
	}

	public Asn1BitStringType(final byte[] bytes, final int length) {
		super();
		setValue(bytes, length);
	}

	public Asn1BitStringType(final byte[] bytes) {
		super();
		setValue(bytes);
	}

	public Asn1BitStringType(final String aBinary) {
		super();
		setBinaryStringValue(aBinary);
	}

// =============================================================================
//	Methods
// =============================================================================
	protected BitString __getBitString() {
		return bitString;
	}

	protected IDecoder __getDecoder() {
		// Returns null here, so resolveContent needs a decoder argument unless a subclass supplies
		// one.
		return null;
	}

	protected IEncoder __getEncoder() {
		return null;
	}

	protected List<String> __getIdentifierList(final String[] identifierList) {
		// Maps set bits, in index order, to names by finding each index in the named bit positions
		// and taking the identifier at the same slot. For example, with positions {0,3} and
		// identifiers {"a","b"}, bits 1001 give ["a","b"], but bits 0100 give null because bit 1
		// has no name. There are no names to look up without named bits, so that case gives null.
		// A null value gives an empty list.
		final int[] bitSet = __getNamedBitSet();

		if (bitSet == null) {
			return null;
		}

		final List<String> identifier = new ArrayList<>();

		if (bitString != null) {
			for (int i = 0; i < this.size(); i++) {
				if (bitString.get(i)) {
					String identifierString = null;

					for (int j = 0; j < bitSet.length; j++) {
						if (i == bitSet[j]) {
							identifierString = identifierList[j];
							break;
						}
					}

					if (identifierString == null) {
						return null; // invalid
					}

					identifier.add(identifierString);
				}
			}
		}

		return identifier;
	}

	protected String[] __getIdentifierSet() {
		return null;
	}

	protected int[] __getNamedBitSet() {
		return null;
	}

	protected Asn1Type __getType() {
		return null;
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 3;
	}

	protected String[] __getXerIdentifierSet() {
		return null;
	}

	@Override
	protected String __getXerTag() {
		return super.__getXerTag();
	}

	protected boolean __isContainingType() {
		return false;
	}

	protected boolean __isValueOutOfRoot() {
		final int nbBits = bitString == null ? 0 : bitString.length();
		// A lower size of 0 disables the lower check and an upper size of -1 means unbounded. With
		// bounds 2..8, a 10-bit value is outside the root.
		return ((getLowerSize() != 0) && (nbBits < getLowerSize()))
				|| ((getUpperSize() != -1L) && (getUpperSize() < nbBits));
	}

	protected boolean __isWithNamedBitList() {
		return false;
	}

	protected boolean __isXerEmptyElementEnabled() {
		return false;
	}

	protected boolean __isXerText() {
		return false;
	}

	@Override
	protected void __read(final Asn1TypeBerReader reader, final boolean safeConstruction, final boolean tagged, final long unknownLength) throws Asn1Exception {
		reader.__decodeBitStringType(this, safeConstruction, tagged, unknownLength);
	}

	@Override
	protected void __read(final Asn1TypeJSONerReader reader) throws Asn1Exception {
		reader.__decodeBitStringType(this);
	}

	@Override
	protected void __read(final Asn1TypePerReader reader) throws Asn1Exception {
		reader.__decodeBitStringType(this);
	}

	@Override
	protected void __read(final Asn1TypeXerReader aReader) throws Asn1Exception {
		aReader.__decodeBitStringType(this);
	}

	@Override
	protected void __readValue(final Asn1TypeXerReader reader, final String aString) throws Asn1Exception {
		reader.__decodeBitStringValue(this, aString);
	}

	protected void __setDecoder(final IDecoder decoder) {
		// empty
	}

	protected void __setType(final Asn1Type type) {
		// empty
	}

	@Override
	protected void __setTypeValue(final Asn1Type aValueRef) {
		if (aValueRef == null) {
			resetType();
		} else if ((aValueRef instanceof Asn1BitStringType)) {
			final BitString value = ((Asn1BitStringType) aValueRef).__getBitString();

			if (value == null) {
				__setValue(null);
			} else {
				// The bytes are copied into a fresh array, so the new value does not share the
				// array returned by the source's getBytes.
				final byte[] bytes = value.getBytes();
				final byte[] copy = new byte[bytes.length];
				System.arraycopy(bytes, 0, copy, 0, bytes.length);
				__setValue(new BitString(copy, value.length()));
			}
		}
	}

	protected void __setValue(final BitString value) {
		if (value == null) {
			bitString = null;
		} else {
			if (__isWithNamedBitList()) {
				// With a named bit list, the stored length comes from trimmedLength rather than
				// the given length, and a new BitString wraps the same bytes.
				bitString = new BitString(value.getBytes(), value.trimmedLength());
			} else {
				// Without named bits the given object is kept, so later changes made through it
				// show up in this value.
				bitString = value;
			}
		}
	}

	protected void __setValue(final String identifier, final String[] isSet) {
		if ((identifier == null) || (isSet == null)) {
			throw new IllegalArgumentException("identifier and isSet must not be null.");
		}

		String identifierString = null;
		final int[] bitSet = __getNamedBitSet();
		int index = -1;

		for (int i = 0; i < isSet.length; i++) {
			if (identifier.equals(isSet[i])) {
				index = i;
				identifierString = identifier;
				break;
			}
		}

		if (identifierString == null) {
			// sneakyThrow lets this checked Asn1Exception (code 58) escape although the method
			// declares no throws clause.
			throw sneakyThrow(new Asn1Exception(58, "invalid identifier (" + identifier + ") in type <" + getClass().getName() + ">"));
		}

		// Sets the bit at the named position in the same slot as the matched identifier and leaves
		// all other bits as they were, so repeated calls add names. With names {"a","b"} at
		// positions {0,3}, "b" sets bit 3.
		setValue(bitSet[index]);
	}

	@Override
	protected void __write(final Asn1TypeBerWriter writer) {
		writer.__encodeBitStringType(this, __getUniversalTagNumber(), 1, isIndefiniteLengthForm());
	}

	@Override
	protected void __write(final Asn1TypeBerWriter writer, final int tagClass, final int tagNumber) {
		writer.__encodeBitStringType(this, tagClass, tagNumber, isIndefiniteLengthForm());
	}

	@Override
	protected void __write(final Asn1TypeJSONerWriter writer) {
		writer.__encodeBitStringType(this);
	}

	@Override
	protected void __write(final Asn1TypePerWriter writer) {
		writer.__encodeBitStringType(this);
	}

	@Override
	protected void __write(final Asn1TypeXerWriter writer) {
		writer.__encodeBitStringType(this);
	}

	@Override
	protected String __writeValue(final Asn1TypeXerWriter writer) {
		return writer.__encodeBitStringValue(this);
	}

	public String binaryStringValue() {
		if (bitString == null) {
			return null;
		}
		// Bit 0 becomes the first character, so bits set at 0 and 2 of a 3-bit value give "101".
		final StringBuilder binaryString = new StringBuilder(size());

		for (int i = 0; i < size(); i++) {
			binaryString.append(bitString.get(i) ? "1" : "0");
		}

		return binaryString.toString();
	}

	public BitSet bitSetValue() {
		if (bitString == null) {
			return null;
		}
		// Clear bits are stored as false, so the result's length() ends at the highest set bit and
		// trailing zero bits of the value are not visible there.
		final BitSet bitSet = new BitSet(bitString.length());
		for (int i = 0; i < bitString.length(); i++) {
			bitSet.set(i, bitString.get(i));
		}
		return bitSet;
	}

	public byte[] byteArrayValue() {
		return bitString == null ? null : bitString.getBytes();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		final Asn1BitStringType cpy = (Asn1BitStringType) super.clone();
		// The bit string and any containing type are cloned, so changing the copy does not alter
		// this object.
		if (this.bitString != null)
			cpy.bitString = (BitString) this.bitString.clone();
		if (__getType() != null)
			cpy.__setType((Asn1Type) __getType().clone());
		return cpy;
	}

	@Override
	public boolean equals(final Object anObject) {
		if (this == anObject) {
			return true;
		}
		if (!(anObject instanceof Asn1BitStringType)) {
			return false;
		}
		return hasEqualValue((Asn1BitStringType) anObject);
	}

	public boolean get(final int bitIndex) {
		if (bitIndex < 0) {
			throw new IndexOutOfBoundsException();
		}
		// With no value, every non-negative index reads as false.
		return bitString == null ? false : bitString.get(bitIndex);
	}

	public List<String> getIdentifierList() {
		return __getIdentifierList(__getIdentifierSet());
	}

	public long getLowerSize() {
		return 0;
	}

	@Override
	public String getPrintableValue() {
		// With named bits, builds braces around the comma-separated names of the set bits, so bits
		// 0 and 3 named "a" and "b" give "{a,b}". If any set bit has no name, the builder is
		// dropped and the binary or hex form below is used instead.
		final int[] bitSet = __getNamedBitSet();

		if (bitSet != null) {
			StringBuilder value = new StringBuilder(64);
			value.append('{');

			if (bitString != null) {
				outerloop:
				for (int i = 0; i < this.size(); i++) {
					if (bitString.get(i)) {
						String identifier = null;

						for (int j = 0; j < bitSet.length; j++) {
							if (i == bitSet[j]) {
								identifier = __getIdentifierSet()[j];
								break;
							}
						}

						if (identifier == null) {
							value = null;
							break outerloop; // invalid
						}

						// A length of 1 means only the opening brace is present, so commas go only
						// between names.
						if (value.length() != 1) { // add a ','
							value.append(',');
						}

						value.append(identifier);
					}
				}
			}

			if (value != null) {
				return value.append('}').toString();
			}
		}

		// The fallback form is chosen by the static printableBinary flag and cut according to
		// printableMaxLength.
		if (printableBinary) {
			return BitString.binStringToAsn1PrintableValue(bitString, printableMaxLength);
		} else {
			return ByteArray.byteArrayToAsn1PrintableValue(hexStringValue(), printableMaxLength);
		}
	}

	@Override
	public String getPrintableValue(final String left, final String current) {
		// When a containing type is set, its printable value is shown prefixed with "CONTAINING "
		// instead of the raw bits.
		if (__getType() != null) {
			return "CONTAINING " + __getType().getPrintableValue(left, current);
		}
		return getPrintableValue();
	}

	@Override
	public String getTypeName() {
		return "BIT STRING";
	}

	public long getUpperSize() {
		return -1L;
	}

	public boolean hasEqualValue(final Asn1BitStringType valueRef) {
		if (valueRef == null) {
			return false;
		}
		if (bitString == null) {
			// Two absent values are equal, and an absent value never equals a present one.
			return valueRef.bitString == null ? true : false;
		}
		return bitString.equals(valueRef.__getBitString());
	}

	@Override
	public int hashCode() {
		// Uses the same field as hasEqualValue, so equal objects get equal hash codes.
		return bitString == null ? 0 : bitString.hashCode();
	}

	public String hexStringValue() {
		if (bitString == null) {
			return null;
		}
		String s = ByteArray.byteArrayToHexString(bitString.getBytes(), "", -1);
		// pad is the number of unused bits in the full hex string, and pad >> 2 whole unused
		// digits are dropped. For 12 bits, the 2 bytes give 4 digits, pad is 16 - 12 = 4, and one
		// digit is removed. For 10 bits, pad is 6, one digit is removed, and 3 digits still cover
		// all 10 bits.
		int pad = (s.length() << 2) - size();
		// A zero-bit value skips the trimming and returns the converted string as it is.
		return size() > 0 && pad > 0 ? s.substring(0, s.length() - (pad >> 2)) : s;
	}

	@Override
	public void resetType() {
		// common
		__resetCommons();

		// data
		bitString = null;
		// Resetting also clears the indefinite-length flag used by the BER writer.
		setIndefiniteLengthForm(false);

		// containing type
		__setType(null);

		// default value
		if (__getDefaultInstance() != null) {
			// The default instance is copied in last, so after a reset the value can be non-null.
			__setTypeValue(__getDefaultInstance());
		}
	}

	public void resolveContent(final Asn1Type typeRef, final IDecoder decoder) {
		try {
			// With no stored bits there is nothing to decode, and the method returns before even
			// checking typeRef.
			if (bitString == null) {
				return;
			}
			if (typeRef == null) {
				throw new IllegalArgumentException("type should not be null.");
			}

			final IDecoder localDecoder = __getDecoder();

			if ((decoder == null) && (localDecoder == null)) {
				throw new Asn1Exception(45, "type <" + typeRef.getClass().getName() + "> for BIT SRING type <" + getClass().getName()
						+ "> [internal exception : no reader is defined]");
			}

			try {
				// The target gets this object as its enclosing type before decoding starts.
				typeRef.__setEnclosingType(this);
				// A decoder passed by the caller takes precedence over the one from __getDecoder.
				if (decoder != null) {
					decoder.decode(bitString.getBytes(), typeRef);
				} else {
					if (localDecoder != null) {
						localDecoder.decode(bitString.getBytes(), typeRef);
					}
				}
			} catch (final Asn1ValidationException e) {
				// Validation exceptions pass through unchanged. Any other failure is wrapped in
				// Asn1Exception 45, with the decoder's used byte count and a dot-separated hex
				// dump of the bits.
				throw e;
			} catch (final Exception e) {
				final String stringValue = ByteArray.byteArrayToHexString(bitString.getBytes(), ".", -1);
				String detail = "internal exception at index '" + ((decoder != null) ? (decoder.usedBytes()) : (localDecoder.usedBytes()))
						+ "'" + " in (" + stringValue + ") : " + e.toString();
				throw new Asn1Exception(45, "type <" + typeRef.getClass().getName() + "> for BIT SRING type <" + getClass().getName() + "> ["
						+ detail + "]");
			}
		} catch (final Throwable thrown) {
			// Every throwable, including the checked Asn1Exception raised above, is rethrown
			// through sneakyThrow without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	public void set(final int bitIndex, final boolean value) {
		if (bitIndex < 0) {
			throw new IndexOutOfBoundsException();
		}
		if (bitString == null) {
			// When no value exists, an empty BitString is created before the bit is written.
			bitString = new BitString();
		}
		if (value) {
			bitString.setTrue(bitIndex);
		} else {
			bitString.setFalse(bitIndex);
		}
	}

	public void setBinaryStringValue(final String aString) {
		if (aString == null) {
			bitString = null;
		} else {
			// The bit count is the string length, so "101" gives a 3-bit value.
			bitString = new BitString(ByteArray.binStringToByteArray(aString), aString.length());
		}
	}

	public void setHexStringValue(final String aString) {
		if (aString == null) {
			bitString = null;
		} else {
			int nblen = aString.length();
			// An odd number of hex digits gets a trailing "0" so the byte conversion sees whole
			// bytes, while the length stays 4 bits per given digit. For example, "ABC" becomes
			// "ABC0", which is 2 bytes and 12 bits.
			if (nblen % 2 == 0) {
				setValue(ByteArray.hexStringToByteArray(aString), nblen << 2);
			} else {
				setValue(ByteArray.hexStringToByteArray(aString + "0"), nblen << 2);
			}
		}
	}

	public void setValue(final int bitIndex) {
		if (bitIndex < 0) {
			throw new IndexOutOfBoundsException();
		}
		if (bitString == null) {
			bitString = new BitString();
		}
		// Only the given bit is turned on; bits already set stay set.
		bitString.setTrue(bitIndex);
	}

	public void setValue(final String identifier) throws Asn1Exception {
		if (identifier == null) {
			throw new IllegalArgumentException("identifier should not be null.");
		}
		// Name lookup needs an identifier set, so a type without named bits raises Asn1Exception
		// 58.
		if (__getIdentifierSet() == null) {
			throw new Asn1Exception(58, "no named bits defined in type <" + getClass().getName() + ">");
		}

		__setValue(identifier, __getIdentifierSet());
	}

	public void setValue(final BitSet bitSet) {
		if (bitSet == null) {
			bitString = null;
			return;
		}
		bitString = new BitString();
		// BitSet.length() ends at the highest set bit, so trailing clear bits are not written.
		for (int i = 0; i < bitSet.length(); i++) {
			bitString.set(i, bitSet.get(i));
		}
	}

	public void setValue(final BitSet bitSet, final int length) {
		if (bitSet == null) {
			bitString = null;
			return;
		}
		if (length < 0) {
			throw new IllegalArgumentException("parameter length is negative");
		}

		bitString = new BitString();
		// Exactly length bits are copied, and bits beyond the BitSet's highest set bit read as
		// false. So length 8 with only bit 0 set keeps all 8 bits, trailing zeros included.
		for (int i = 0; i < length; i++) {
			bitString.set(i, bitSet.get(i));
		}
	}

	public void setValue(final byte[] aByteArray) {
		if (aByteArray == null) {
			bitString = null;
		} else {
			// Every byte contributes 8 bits, so a 3-byte array gives a 24-bit value.
			bitString = new BitString(aByteArray, aByteArray.length << 3);
		}
	}

	public void setValue(final byte[] aByteArray, final int nbBit) {
		if (aByteArray == null) {
			bitString = null;
			return;
		}
		if (nbBit < 0) {
			throw new IllegalArgumentException();
		}
		// The bit count may not exceed what the array holds, so 2 bytes allow at most 16 bits.
		if (nbBit > (aByteArray.length << 3)) {
			throw new IllegalArgumentException("There is not " + nbBit + " bits in data");
		}

		bitString = new BitString(aByteArray, nbBit);
	}

	/**
	 * Returns the number of bits of the value.
	 * 
	 * @return the length of the bit string, <code>0</code> when there is no value
	 */
	public int size() {
		return bitString == null ? 0 : this.bitString.length();
	}

	@Override
	public void validate() throws Asn1ValidationException {
		// With a containing type, that type is validated instead of the size.
		if (__getType() != null) {
			__getType().validate();
		} else {
			// Size bounds are checked only when the PER constraint is not extensible.
			if (!__isPerConstraintExtensible()) {
				final int nbBits = bitString != null ? this.size() : 0;

				// The lower bound is not enforced for types with a named bit list.
				if ((nbBits < getLowerSize()) && !__isWithNamedBitList()) {
					throw new Asn1ValidationException(19, nbBits + " < " + getLowerSize() + " in type <" + getClass().getName() + ">");
				}

				// An upper size of -1 means no upper bound, so the check is skipped.
				if ((getUpperSize() != -1L) && (nbBits > getUpperSize())) {
					throw new Asn1ValidationException(20, nbBits + " > " + getUpperSize() + " in type <" + getClass().getName() + ">");
				}
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}

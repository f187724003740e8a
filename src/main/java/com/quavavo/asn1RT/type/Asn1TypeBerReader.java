package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.GrowableByteArray;
import com.quavavo.asn1RT.io.RewindableInputStream;
import com.quavavo.asn1RT.util.Asn1Tag;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Enumeration;

/**
 * An <code>Asn1TypeBerReader</code> parses an incoming BER/CDER bit stream and
 * reads an ASN.1 value (into a related ASN.1 type).
 */
public class Asn1TypeBerReader extends Asn1TypeReader {

	/**
	 * max number of bytes for an integer (32 bits)
	 */
	protected static final int NB_MAX_BYTES_FOR_INT = 4;

	/**
	 * max number of bytes for a long (64 bits)
	 */
	protected static final int NB_MAX_BYTES_FOR_LONG = 8;

	/** input byte stream */
	private RewindableInputStream byteReader;
	/** number of bytes used in encoding buffer */
	private int usedByteCount;
	private int offset = 0;
	private String pendingText = "";

	private int readBitStringBits(BitString bitString, int bitIndex, long nbOctets) throws Asn1Exception {
		long lastOctetIgnoreLength;
		if (nbOctets == 0)
			return 0;
		int bitCount = bitIndex;
		byte lastOctetIgnoreCount = byteReader.readByte();
		for (long i = 1; i < nbOctets; i++) {
			if (i == (nbOctets - 1))
				lastOctetIgnoreLength = lastOctetIgnoreCount;
			else
				lastOctetIgnoreLength = 0;
			byte cn = byteReader.readByte();
			byte b1 = (byte) 0x80;
			for (int j = 7; j >= lastOctetIgnoreLength; j--) {
				if ((cn & b1) != 0)
					bitString.setTrue(bitCount);
				else
					bitString.setFalse(bitCount);
				bitCount++;
				b1 = (byte) (0x7F & (b1 >>> 1));
			}
		} // end for
		return bitCount;
	}

	private int readConstructedBitString(BitString bitString, boolean indefiniteLengthForm, int bitIndex, boolean isPrimitive, long nbUnusedBits) throws Asn1Exception {
		if (isPrimitive) {
			return readBitStringBits(bitString, bitIndex, nbUnusedBits);
		}
		// stays 0 when no segment is read
		int index = 0;
		boolean hasRemainingElement = true;
		long firstOctet;
		long componentLength;
		long savedPos = byteReader.getPosition();
		while (hasRemainingElement) {
			byteReader.mark();
			firstOctet = byteReader.readByte();
			readTagNumber((byte) firstOctet, null);
			boolean bool = isPrimitiveForm((byte) firstOctet);
			componentLength = __decodeLength(null);
			if ((nbUnusedBits < 0) && (firstOctet == 0) && (componentLength == 0)) {
				if (!indefiniteLengthForm)
					byteReader.reset();
				hasRemainingElement = false;
			} else {
				index = readConstructedBitString(bitString, indefiniteLengthForm, bitIndex, bool, componentLength);
				if (nbUnusedBits >= 0) {
					if (byteReader.getPosition() - savedPos == nbUnusedBits)
						hasRemainingElement = false;
				}
				bitIndex = index;
			}
		}
		return index;
	}

	private long readSignedLong(long length) throws Asn1Exception {
		long l = 0;
		byte b;
		for (int i = 0; i < length; i++) {
			b = byteReader.readByte();
			if (i == 0) {
				if ((b & 0x80) != 0)
					l = -1;
			}
			l = (l << 8) + (b & 0xFF);
		}
		return l;
	}

	private void appendContent(GrowableByteArray outputBuffer, long nbBytes) throws Asn1Exception {
		if (nbBytes > 0) {
			// definite length
			if (nbBytes > Integer.MAX_VALUE)
				throw new Asn1Exception(5, "decoding length for an open type : " + nbBytes + " > " + Integer.MAX_VALUE);
			int nb = (int) nbBytes;
			if (nb > 0) {
				byte[] b = byteReader.readBytes(nb);
				outputBuffer.appendRange(b, 0, nb);
			}
		} else {
			if (nbBytes < 0) {
				byte tagByte;
				boolean hasRemainingElement = true;
				while (hasRemainingElement) {
					byteReader.mark();
					tagByte = byteReader.readByte();
					outputBuffer.append(tagByte);
					readTagNumber(tagByte, outputBuffer);
					long length = __decodeLength(outputBuffer);
					if ((nbBytes < 0) && (tagByte == 0) && (length == 0))
						hasRemainingElement = false; // end of bytes
					else
						appendContent(outputBuffer, length);
				}
			} // if
		} // if
	}

	private void readOctetStringContent(GrowableByteArray outputBuffer, boolean indefiniteLengthForm, boolean isPrimitive, long nbBytes) throws Asn1Exception {
		if (isPrimitive) {
			// definite length
			if (nbBytes > Integer.MAX_VALUE)
				throw new Asn1Exception(5, "decoding length for OCTET STRING type : " + nbBytes + " > " + Integer.MAX_VALUE);
			if (nbBytes < 0)
				throw new Asn1Exception(12, "decoding length for OCTET STRING type : " + nbBytes);
			int nb = (int) nbBytes;
			if (nb > 0) {
				byte[] b = byteReader.readBytes(nb);
				outputBuffer.appendRange(b, 0, nb);
			}
		} else {
			// constructed form
			byte tagByte;
			long componentLength;
			boolean isPrim;
			boolean hasRemainingElement = true;
			long savedPos = byteReader.getPosition();
			while (hasRemainingElement) {
				byteReader.mark();
				tagByte = byteReader.readByte();
				readTagNumber(tagByte, null);
				isPrim = isPrimitiveForm(tagByte);
				componentLength = __decodeLength(null);
				if ((nbBytes < 0) && (tagByte == 0) && (componentLength == 0)) {
					if (!indefiniteLengthForm) // reset the byte reader
						byteReader.reset();
					hasRemainingElement = false; // end of bytes
				} else {
					// sequence of OCTET STRING
					readOctetStringContent(outputBuffer, indefiniteLengthForm, isPrim, componentLength);
					if (nbBytes >= 0) {
						if (byteReader.getPosition() - savedPos == nbBytes)
							hasRemainingElement = false;
					}
				} // if
			} // while
		} // if
	}

	private void decodeRealContent(Asn1RealType type, long nbBytes) throws Asn1Exception {
		double d;
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for REAL type <" + type.getClass().getName() + "> : " + nbBytes + " > " + Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for REAL type <" + type.getClass().getName() + "> : " + nbBytes);
		if (nbBytes == 0) {
			d = 0.0D;
			type.setValue(d);
			return;
		}
		// content
		byte firstByte = byteReader.readByte();
		// MINUS-ZERO
		if ((nbBytes == 1) && (firstByte == 0x43)) {
			type.setValue("-0");
			return;
		}
		// PLUS-INFINITY
		if ((nbBytes == 1) && (firstByte == 0x40)) {
			d = Double.POSITIVE_INFINITY;
			type.setValue(d);
			return;
		}
		// MINUS-INFINITY
		if ((nbBytes == 1) && (firstByte == 0x41)) {
			d = Double.NEGATIVE_INFINITY;
			type.setValue(d);
			return;
		}
		// NOT-A-NUMBER
		if ((nbBytes == 1) && (firstByte == 0x42)) {
			d = Double.NaN;
			type.setValue(d);
			return;
		}
		boolean isBase10 = false;
		// sign
		boolean isSignNegative = false;
		// base
		int base = 0;
		// factor
		int factor = 0;
		// exponent length
		long nbExponentBytes = 0;
		// exponent
		long exponent = 0;
		// nb of mantissa bytes
		long nbMantissaBytes = 0;
		// mantissa
		long mantissa = 0;
		if ((firstByte & 0x80) != 0x80) {
			isBase10 = true;
		}
		if (!isBase10) {
			// base
			int baseInfo = (firstByte & 0x30) >> 4;
			switch (baseInfo) {
			case 0x00:
				base = 2;
				break;
			case 0x01:
				base = 8;
				break;
			case 0x02:
				base = 16;
				break;
			default:
				throw new Asn1Exception(33, "base " + baseInfo + " is not valid (should be 2, 8 or 16) in type <" + type.getClass().getName() + ">");
			}
			// scaling factor
			factor = (firstByte & 0x0C) >> 2;
			// exponent length - nb exponent bytes
			int expInfo = (firstByte & 0x03);
			// nb of bytes taken by the exponent, including its length octet if any
			long nbExponentFieldBytes;
			// sign
			if ((firstByte & 0x40) == 0x40)
				isSignNegative = true;
			if (expInfo == 0x03) {
				nbExponentFieldBytes = byteReader.readByte() + 1;
				nbExponentBytes = nbExponentFieldBytes - 1;
			} else {
				expInfo++;
				nbExponentFieldBytes = expInfo;
				nbExponentBytes = expInfo;
			}
			// exponent
			exponent = readSignedLong(nbExponentBytes);
			nbMantissaBytes = (nbBytes - 1 - nbExponentFieldBytes);
			mantissa = readUnsignedLong(nbMantissaBytes);
			// factor
			long f = 1;
			switch (base) {
			case 2:
				for (int i = 0; i < factor; i++) {
					f = f << 1;
				}
				break;
			case 8:
				exponent = exponent * 3;
				for (int i = 0; i < factor; i++) {
					f = f << 1;
				}
				break;
			case 16:
				exponent = exponent * 4;
				for (int i = 0; i < factor; i++) {
					f = f << 1;
				}
				break;
			}
			mantissa = f * mantissa;
			// sign
			if (isSignNegative)
				mantissa = 0 - mantissa;
			type.mantissa().setValue(mantissa);
			// set base to 2
			type.base().setValue(2L);
			// set exponent
			type.exponent().setValue(exponent);
		} else {
			// isBase10
			String string = null;
			char c;
			StringBuilder chars = new StringBuilder();
			for (long i = 0; i < nbBytes - 1; i++) {
				c = (char) byteReader.readByte();
				chars.append(c);
			}
			string = chars.toString();
			type.setValue(string);
			// set base to 10
			type.base().setValue(10L);
		}
	}

	private long readUnsignedLong(long length) throws Asn1Exception {
		long l = 0;
		byte b;
		for (int i = 0; i < length; i++) {
			b = byteReader.readByte();
			l = (l << 8) + (b & 0xFF);
		}
		return l;
	}

	private BigInteger __decodeBigInteger(long nbBytes) throws Asn1Exception {
		byte[] b;
		BigInteger i;
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(6, "decoding length for INTEGER : " + nbBytes + " > " + Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for INTEGER : " + nbBytes);
		b = byteReader.readBytes((int) nbBytes);
		i = new BigInteger(b);
		return i;
	}

	/**
	 * decode a BIT STRING value
	 * 
	 * @param stringType
	 *            the string type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the string is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeBitStringType(Asn1BitStringType stringType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(stringType, stringType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		BitString decodedValue = new BitString();
		readConstructedBitString(decodedValue, skipTag, 0, isPrim, nbBytes);
		stringType.__setValue(decodedValue);
		if (stringType.__isContainingType()) {
			// attach reader to the type
			stringType.__setDecoder(getReader());
			_isContentToBeResolved = true;
		}
	}

	/**
	 * decode a primitive Boolean value
	 * 
	 * @param booleanType
	 *            the Boolean type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the primitive is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeBooleanType(Asn1BooleanType booleanType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		byte b;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(booleanType, booleanType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// primitive
		if (!isPrim)
			throw new Asn1Exception(9, "for BOOLEAN type <" + booleanType.getClass().getName() + ">");
		// content
		if (nbBytes != 1)
			throw new Asn1Exception(12, "for BOOLEAN type <" + booleanType.getClass().getName() + "> : " + nbBytes);
		b = byteReader.readByte();
		if (b == 0)
			booleanType.setValue(false);
		else
			booleanType.setValue(true);
	}

	/**
	 * decode a tagged choice value
	 * 
	 * @param choiceType
	 *            the choice type
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeChoiceType(Asn1ChoiceType choiceType) throws Asn1Exception {
		// get and read the tag
		int tagNumber;
		int tagClass;
		long length;
		Asn1Type dataType;
		byte tagByte;
		byteReader.mark();
		tagByte = byteReader.readByte();
		tagNumber = readTagNumber(tagByte, null);
		tagClass = Asn1Tag.getTagClass(tagByte);
		length = __decodeLength(null);
		dataType = choiceType.__getMatchingComponent(tagNumber, tagClass);
		if (dataType != null) {
			dataType.__read(this, false, isPrimitiveForm(tagByte), length);
			if (length < 0)
				__decodeEndValue(choiceType);
		} else {
			if (choiceType.isExtensible()) {
				byteReader.reset();
				GrowableByteArray tlvBytes = new GrowableByteArray();
				byte tagByte2;
				tagByte2 = byteReader.readByte();
				tlvBytes.append(tagByte2);
				readTagNumber(tagByte2, tlvBytes);
				// decode length
				appendContent(tlvBytes, __decodeLength(tlvBytes));
				// add the unknown extension to the extension list
				choiceType.__addUnknownExtension(tlvBytes.toByteArray());
			} else
				// error
				throw new Asn1Exception(49, "for CHOICE type <" + choiceType.getClass().getName() + "> (tag = " + tagNumber + ")");
		}
	}

	/**
	 * decode a constructed OF value
	 * 
	 * @param constructedOfType
	 *            the SET/SEQUENCE OF type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the OF is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeConstructedOfType(Asn1ConstructedOfType constructedOfType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		Asn1TypeReader typeDecoder = null;
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		if (constructedOfType.__isPostDecoding()) {
			typeDecoder = this.getReader();
			constructedOfType.__setTypePostDecoder(typeDecoder);
		}
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(constructedOfType, constructedOfType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// constructed
		if (isPrim)
			throw new Asn1Exception(8, "for SEQUENCE OF/SET OF type <" + constructedOfType.getClass().getName() + ">");
		if (nbBytes == 0)
			return; // there is no elements in this SEQUENCE OF/SET OF
		byte tagByte;
		boolean hasRemainingElement = true;
		long savedPos = byteReader.getPosition();
		while (hasRemainingElement) {
			byteReader.mark();
			if (typeDecoder != null) {
				// not to be decoded now
				GrowableByteArray elementBytes = new GrowableByteArray();
				tagByte = byteReader.readByte();
				elementBytes.append(tagByte);
				readTagNumber(tagByte, elementBytes);
				long length2 = __decodeLength(elementBytes);
				if ((nbBytes < 0) && (tagByte == 0) && (length2 == 0)) {
					if (!skipTag)
						byteReader.reset();
					// break
					hasRemainingElement = false; // end of bytes
				} else {
					// append tag value, length value and the content
					appendContent(elementBytes, length2);
					constructedOfType.getAsn1TypeList().add(elementBytes.toByteArray());
				}
			} else {
				tagByte = byteReader.readByte();
				int tagNumber = readTagNumber(tagByte, null);
				int tagClass = Asn1Tag.getTagClass(tagByte);
				long l = __decodeLength(null);
				if ((nbBytes < 0) && (tagByte == 0) && (l == 0)) {
					if (!skipTag)
						byteReader.reset();
					// break
					hasRemainingElement = false; // end of bytes
				} else {
					Asn1Type dataType = constructedOfType.__getMatchingElement(tagNumber, tagClass);
					if (dataType == null)
						throw new Asn1Exception(49, "for SEQUENCE OF/SET OF type <" + constructedOfType.getClass().getName() + "> (tag = " + tagNumber + ")");
					dataType.__read(this, false, isPrimitiveForm(tagByte), l);
					if (l < 0)
						__decodeEndValue(constructedOfType);
				} // if
			} // if
			if (nbBytes > 0) {
				if (byteReader.getPosition() - savedPos == nbBytes)
					hasRemainingElement = false;
				else if ((byteReader.getPosition() - savedPos) > nbBytes)
					throw new Asn1Exception(12, "for SEQUENCE OF/SET OF type <" + constructedOfType.getClass().getName() + ">");
			}
		} // while
	}

	/**
	 * decode a constructed value
	 * 
	 * @param constructedType
	 *            the constructed type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if string is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeConstructedType(Asn1ConstructedType constructedType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(constructedType, constructedType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// constructed
		if (isPrim)
			throw new Asn1Exception(8, "for SEQUENCE/SET type <" + constructedType.getClass().getName() + ">");
		// reset the type values
		constructedType.resetType();
		if (nbBytes == 0)
			return; // there is no elements in this SEQUENCE/SET ...
		byte tagByte;
		long savedPos = byteReader.getPosition();
		// read each element in this SEQUENCE/SET
		boolean hasRemainingElement = true;
		// reseting the index to next BER element
		constructedType.__initBerFirstComponentIndex();
		while (hasRemainingElement) {
			byteReader.mark();
			tagByte = byteReader.readByte();
			int tagNumber = readTagNumber(tagByte, null);
			int tagClass = Asn1Tag.getTagClass(tagByte);
			long l = __decodeLength(null);
			if ((nbBytes < 0) && (tagByte == 0) && (l == 0)) {
				if (!skipTag)
					byteReader.reset();
				// break
				hasRemainingElement = false; // end of bytes
			} else {
				Asn1Type dataType = constructedType.__getMatchingComponent(tagNumber, tagClass);
				if (dataType != null) {
					dataType.__read(this, false, isPrimitiveForm(tagByte), l);
					if (l < 0)
						__decodeEndValue(constructedType);
				} else {
					// handles the case where dataType is not found
					// this can be a valid case, when there is extension
					if (constructedType.isExtensible()) {
						byteReader.reset();
						GrowableByteArray tlvBytes = new GrowableByteArray();
						byte tagByte2;
						tagByte2 = byteReader.readByte();
						tlvBytes.append(tagByte2);
						readTagNumber(tagByte2, tlvBytes);
						// decode length
						appendContent(tlvBytes, __decodeLength(tlvBytes));
						// add the unknown extension to the extension list
						constructedType.__addUnknownExtension(tlvBytes.toByteArray());
					} else
						// error
						throw new Asn1Exception(49, "for SEQUENCE/SET type " + constructedType.getClass().getName() + " (tag = " + tagNumber + ")");
				} // if
			} // if
			if (nbBytes > 0) {
				if (byteReader.getPosition() - savedPos == nbBytes)
					hasRemainingElement = false;
				else if ((byteReader.getPosition() - savedPos) > nbBytes)
					throw new Asn1Exception(12, "for SET/SEQUENCE type <" + constructedType.getClass().getName() + ">");
			}
		} // while
	}

	/**
	 * decode a primitive DATE-TIME value
	 * 
	 * @param dateTimeType
	 *            the DATE-TIME type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the string is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeDateTimeType(Asn1DateTimeType dateTimeType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		byte[] b;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(dateTimeType, dateTimeType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// primitive
		if (!isPrim)
			throw new Asn1Exception(9, "for DATE-TIME type <" + dateTimeType.getClass().getName() + ">");
		// definite length
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for DATE-TIME type <" + dateTimeType.getClass().getName() + "> : " + nbBytes + " > " + Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for DATE-TIME type <" + dateTimeType.getClass().getName() + "> : " + nbBytes);
		// content
		b = byteReader.readBytes((int) nbBytes);
		if (nbBytes != 14)
			throw new Asn1Exception(64, "value should be YYYYMMDDHHMMSS instead of '" + ByteArray.byteArrayToHexString(b, null, -1) + "'H for type <"
					+ dateTimeType.getClass().getName() + ">");
		char[] chars = new char[19];
		for (int i = 0; i < 4; i++)
			chars[i] = (char) b[i];
		chars[4] = '-';
		for (int i = 4; i < 6; i++)
			chars[i + 1] = (char) b[i];
		chars[7] = '-';
		for (int i = 6; i < 8; i++)
			chars[i + 2] = (char) b[i];
		chars[10] = 'T';
		for (int i = 8; i < 10; i++)
			chars[i + 3] = (char) b[i];
		chars[13] = ':';
		for (int i = 10; i < 12; i++)
			chars[i + 4] = (char) b[i];
		chars[16] = ':';
		for (int i = 12; i < 14; i++)
			chars[i + 5] = (char) b[i];
		dateTimeType.setValue(new String(chars));
	}

	/**
	 * decode a primitive DATE value
	 * 
	 * @param dateType
	 *            the DATE type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the string is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeDateType(Asn1DateType dateType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		byte[] b;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(dateType, dateType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// primitive
		if (!isPrim)
			throw new Asn1Exception(9, "for DATE type <" + dateType.getClass().getName() + ">");
		// definite length
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for DATE type <" + dateType.getClass().getName() + "> : " + nbBytes + " > " + Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for DATE type <" + dateType.getClass().getName() + "> : " + nbBytes);
		// content
		b = byteReader.readBytes((int) nbBytes);
		if (nbBytes != 8)
			throw new Asn1Exception(64, "value should be YYYYMMDD instead of '" + ByteArray.byteArrayToHexString(b, null, -1) + "'H for type <"
					+ dateType.getClass().getName() + ">");
		char[] chars = new char[10];
		for (int i = 0; i < 4; i++)
			chars[i] = (char) b[i];
		chars[4] = '-';
		for (int i = 4; i < 6; i++)
			chars[i + 1] = (char) b[i];
		chars[7] = '-';
		for (int i = 6; i < 8; i++)
			chars[i + 2] = (char) b[i];
		dateType.setValue(new String(chars));
	}

	/**
	 * decode a primitive DURATION value
	 * 
	 * @param durationType
	 *            the DURATION type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the DURATION is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeDurationType(Asn1DurationType durationType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(durationType, durationType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// primitive
		if (!isPrim)
			throw new Asn1Exception(9, "for DURATION type <" + durationType.getClass().getName() + ">");
		// definite length
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for DURATION type <" + durationType.getClass().getName() + "> : " + nbBytes + " > "
					+ Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for DURATION type <" + durationType.getClass().getName() + "> : " + nbBytes);
		// content
		byte[] b = byteReader.readBytes((int) nbBytes);
		char[] chars = new char[b.length + 1];
		chars[0] = 'P';
		for (int i = 0, j = 1; i < b.length; i++)
			chars[j++] = (char) b[i];
		durationType.setValue(new String(chars));
	}

	/**
	 * decode tag value '0x00' of the value indefinite length's sentinel
	 * 
	 * @param type
	 *            the decoded ASN.1 type
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	public void __decodeEndValue(Asn1Type type) throws Asn1Exception {
		byte tagByte = byteReader.readByte();
		long length = byteReader.readByte();
		if ((tagByte != 0) || (length != 0))
			throw new Asn1Exception(14, "received " + tagByte + " " + length + " instead of 00 00 in type <" + type.getClass().getName() + ">");
		type.setIndefiniteLengthForm(true);
	}

	/**
	 * decode a primitive ENUMERATED value
	 * 
	 * @param enumeratedType
	 *            the ENUMERATED type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the ENUMERATED is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeEnumeratedType(Asn1EnumeratedType enumeratedType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(enumeratedType, enumeratedType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (!isPrim)
			throw new Asn1Exception(9, "for ENUMERATED type <" + enumeratedType.getClass().getName() + ">");
		if (nbBytes == 0)
			throw new Asn1Exception(12, "for ENUMERATED type <" + enumeratedType.getClass().getName() + "> : " + nbBytes);
		long enumeratedValue = readSignedLong(nbBytes);
		enumeratedType.setValue(enumeratedValue);
	}

	/**
	 * decode a primitive INTEGER value
	 * 
	 * @param integerType
	 *            the INTEGER type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the INTEGER is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeIntegerType(Asn1IntegerType integerType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(integerType, integerType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (!isPrim)
			throw new Asn1Exception(9, "for INTEGER type <" + integerType.getClass().getName() + ">");
		if (nbBytes == 0)
			throw new Asn1Exception(12, "for INTEGER type <" + integerType.getClass().getName() + "> : " + nbBytes);
		long integerValue;
		// at most NB_MAX_BYTES_FOR_LONG octets
		if (nbBytes <= NB_MAX_BYTES_FOR_LONG) {
			integerValue = readSignedLong(nbBytes);
			integerType.setValue(integerValue);
		} else {
			BigInteger bigIntegerValue = __decodeBigInteger(nbBytes);
			integerType.setValue(bigIntegerValue);
		}
	}

	/**
	 * decode a length at ByteReader position from the encoding pdu
	 * 
	 * @param outputBuffer
	 *            - the request output stream or null (usefull to set back the
	 *            decoding position to the length bytes)
	 * @return the length value
	 * 
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	public long __decodeLength(GrowableByteArray outputBuffer) throws Asn1Exception {
		// first byte of the buffer
		byte c = byteReader.readByte();
		if (outputBuffer != null)
			outputBuffer.append(c);
		long length = 0;
		if ((c & 0x80) == 0) {
			// short form: low = length
			length = c & 0x7F;
		} else {
			// long form
			if (c == (byte) 0x80) {
				// indefinite length
				length = -1;
			} else {
				int nbOfBytes = c & 0x7F;
				if (nbOfBytes > NB_MAX_BYTES_FOR_LONG) {
					throw new Asn1Exception(5, "number of bytes in length : " + nbOfBytes + " > " + NB_MAX_BYTES_FOR_LONG);
				}
				for (int i = 0; i < nbOfBytes; i++) {
					c = byteReader.readByte();
					if (outputBuffer != null)
						outputBuffer.append(c);
					length = (length << 8) + ((int) c & 0xFF);
				}
				if (length < 0)
					throw new Asn1Exception(22, "received : " + length);
			}
		}
		return length;
	}

	/**
	 * decode a primitive NULL value
	 * 
	 * @param nullType
	 *            the NULL type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the NULL is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeNullType(Asn1NullType nullType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(nullType, nullType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (!isPrim)
			throw new Asn1Exception(9, "for NULL type <" + nullType.getClass().getName() + ">");
		if (nbBytes != 0)
			throw new Asn1Exception(12, "for NULL type <" + nullType.getClass().getName() + "> : " + nbBytes);
	}

	/**
	 * decode a primitive OBJECT IDENTIFIER value
	 * 
	 * @param objectIdentifierType
	 *            the OBJECT IDENTIFIER type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the OBJECT IDENTIFIER is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeObjectIdentifierType(Asn1ObjectIdentifierType objectIdentifierType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(objectIdentifierType, objectIdentifierType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (!isPrim)
			throw new Asn1Exception(9, "for OBJECT IDENTIFIER type <" + objectIdentifierType.getClass().getName() + ">");
		if (nbBytes == 0)
			return; // there is no elements in this OBJECT IDENTIFIER
		// definite length
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for OBJECT IDENTIFIER type <" + objectIdentifierType.getClass().getName() + "> : " + nbBytes + " > "
					+ Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for OBJECT IDENTIFIER type <" + objectIdentifierType.getClass().getName() + "> : " + nbBytes);
		objectIdentifierType.setValue(byteReader.readBytes((int) nbBytes));
	}

	/**
	 * decode an OCTET STRING value
	 * 
	 * @param octetStringType
	 *            the OCTET STRING type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the OCTET STRING is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeOctetStringType(Asn1OctetStringType octetStringType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(octetStringType, octetStringType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (isPrim) {
			// definite length
			if (nbBytes > Integer.MAX_VALUE)
				throw new Asn1Exception(5, "decoding length for OCTET STRING type <" + octetStringType.getClass().getName() + "> : " + nbBytes + " > "
						+ Integer.MAX_VALUE);
			if (nbBytes < 0)
				throw new Asn1Exception(12, "decoding length for OCTET STRING type <" + octetStringType.getClass().getName() + "> : " + nbBytes);
			if (nbBytes > 0)
				octetStringType.setValue(byteReader.readBytes((int) nbBytes));
			else
				octetStringType.setValue(new byte[0]);
		} else {
			GrowableByteArray octetStringBuffer = new GrowableByteArray();
			readOctetStringContent(octetStringBuffer, skipTag, isPrim, nbBytes);
			octetStringType.setValue(octetStringBuffer.toByteArray());
		}
		if (octetStringType.__isContainingType()) {
			// attach reader to the type
			octetStringType.__setDecoder(getReader());
			_isContentToBeResolved = true;
		}
	}

	/**
	 * decode a component of an OPEN TYPE value
	 * 
	 * @param openType
	 *            the OPEN TYPE
	 * @param decodeInBuffer
	 *            decode the content in the buffer
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeOpenType(Asn1OpenType openType, boolean decodeInBuffer) throws Asn1Exception {
		// unread bytes
		long length;
		if ((openType.__getTagNumber() == -1) && (!decodeInBuffer))
			byteReader.reset();
		// read the bytes in the byte buffer even if nested and even if not
		// encoded
		GrowableByteArray outputBuffer = new GrowableByteArray();
		byte tagByte;
		tagByte = byteReader.readByte();
		outputBuffer.append(tagByte);
		readTagNumber(tagByte, outputBuffer);
		// decode length
		length = __decodeLength(outputBuffer);
		// append tag value, length value and the content
		appendContent(outputBuffer, length);
		// reset byte buffer
		if ((length < 0) && (openType.__getTagNumber() == -1) && (!decodeInBuffer))
			byteReader.reset();
		byte[] decodingBuffer = outputBuffer.toByteArray();
		openType.setValue(decodingBuffer);
		// attach reader to the type
		openType.__setDecoder(getReader());
		_isContentToBeResolved = true;
	}

	/**
	 * decode a primitive REAL value
	 * 
	 * @param realType
	 *            the REAL type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the REAL is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeRealType(Asn1RealType realType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(realType, realType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (!isPrim)
			throw new Asn1Exception(9, "for REAL type <" + realType.getClass().getName() + ">");
		decodeRealContent(realType, nbBytes);
	}

	/**
	 * decode the content of a primitive REAL value
	 * 
	 * @param input
	 *            input stream
	 * @param realType
	 *            the REAL type
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeRealValue(InputStream input, Asn1RealType realType, long length) throws Asn1Exception {
		init(input);
		decodeRealContent(realType, length);
	}

	/**
	 * decode a primitive RELATIVE-OID value
	 * 
	 * @param relativeOIDType
	 *            the RELATIVE-OID type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the RELATIVE-OID is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeRelativeOIDType(Asn1RelativeOIDType relativeOIDType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(relativeOIDType, relativeOIDType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		if (!isPrim)
			throw new Asn1Exception(9, "for RELATIVE-OID type <" + relativeOIDType.getClass().getName() + ">");
		if (nbBytes == 0)
			return; // there is no elements in this RELATIVE-OID
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for RELATIVE-OID type <" + relativeOIDType.getClass().getName() + "> : " + nbBytes + " > "
					+ Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for RELATIVE-OID type <" + relativeOIDType.getClass().getName() + "> : " + nbBytes);
		relativeOIDType.setValue(byteReader.readBytes((int) nbBytes));
	}

	/**
	 * decode an ASN.1 String value
	 * 
	 * @param stringType
	 *            the ASN.1 String type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the ASN.1 String is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeStringType(Asn1StringType stringType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(stringType, stringType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		try {
			if (isPrim) {
				// definite length
				if (nbBytes > Integer.MAX_VALUE)
					throw new Asn1Exception(5, "decoding length for ASN.1 String type <" + stringType.getClass().getName() + "> : " + nbBytes + " > "
							+ Integer.MAX_VALUE);
				if (nbBytes < 0)
					throw new Asn1Exception(12, "decoding length for ASN.1 String type <" + stringType.getClass().getName() + "> : " + nbBytes);
				if (nbBytes > 0)
					stringType.setValue(byteReader.readBytes((int) nbBytes));
				else
					stringType.setValue(new byte[0]);
			} else {
				GrowableByteArray stringBuffer = new GrowableByteArray();
				readOctetStringContent(stringBuffer, skipTag, isPrim, nbBytes);
				stringType.setValue(stringBuffer.toByteArray());
			}
		} catch (UnsupportedEncodingException e) {
			throw new Asn1Exception(21, "exception " + e.getMessage() + " for type <" + stringType.getClass().getName() + ">");
		}
	}

	/**
	 * decode a tag at ByteReader position
	 * 
	 * @param type
	 *            - the decoded ASN.1 type
	 * @param expectedTagNb
	 *            - the expected tag number
	 * @param expectedTagClass
	 *            - the expected tag class
	 * @return true if the ASN.1 type is primitive, false otherwise
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	public boolean __decodeTag(Asn1Type type, int expectedTagNb, int expectedTagClass) throws Asn1Exception {
		byte tagByte = byteReader.readByte();
		int tagClass = Asn1Tag.getTagClass(tagByte);
		if (expectedTagClass != tagClass) {
			throw new Asn1Exception(10, "received " + Asn1Tag.getPrintableTagClass(tagClass) + " instead of "
					+ Asn1Tag.getPrintableTagClass(expectedTagClass) + " in type <" + type.getClass().getName() + ">");
		}
		long tagNumber = readTagNumber(tagByte, null);
		if (expectedTagNb != tagNumber) {
			throw new Asn1Exception(11, "received " + tagNumber + " instead of tag number " + expectedTagNb + " in type <"
					+ type.getClass().getName() + ">");
		}
		return isPrimitiveForm(tagByte);
	}

	/**
	 * decode a primitive TIME-OF-DAY value
	 * 
	 * @param timeOfDayType
	 *            the TIME-OF-DAY type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the TIME-OF-DAY is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeTimeOfDayType(Asn1TimeOfDayType timeOfDayType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(timeOfDayType, timeOfDayType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// primitive
		if (!isPrim)
			throw new Asn1Exception(9, "for TIME-OF-DAY type <" + timeOfDayType.getClass().getName() + ">");
		// definite length
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for TIME-OF-DAY type <" + timeOfDayType.getClass().getName() + "> : " + nbBytes + " > "
					+ Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for TIME-OF-DAY type <" + timeOfDayType.getClass().getName() + "> : " + nbBytes);
		// content
		byte[] b = byteReader.readBytes((int) nbBytes);
		if (nbBytes != 6)
			throw new Asn1Exception(64, "value should be HHMMSS instead of '" + ByteArray.byteArrayToHexString(b, null, -1) + "'H for type <"
					+ timeOfDayType.getClass().getName() + ">");
		char[] chars = new char[8];
		for (int i = 0; i < 2; i++)
			chars[i] = (char) b[i];
		chars[2] = ':';
		for (int i = 2; i < 4; i++)
			chars[i + 1] = (char) b[i];
		chars[5] = ':';
		for (int i = 4; i < 6; i++)
			chars[i + 2] = (char) b[i];
		timeOfDayType.setValue(new String(chars));
	}

	/**
	 * decode a primitive TIME value
	 * 
	 * @param timeType
	 *            the TIME type
	 * @param skipTag
	 *            true if the tag and the length must be read first
	 * @param isPrimitive
	 *            true if the TIME is primitive
	 * @param length
	 *            nb of bytes
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected void __decodeTimeType(Asn1TimeType timeType, boolean skipTag, boolean isPrimitive, long length) throws Asn1Exception {
		boolean isPrim = isPrimitive;
		long nbBytes = length;
		// type and length
		if (skipTag) {
			isPrim = __decodeTag(timeType, timeType.__getUniversalTagNumber(), 1);
			nbBytes = __decodeLength(null);
		}
		// primitive
		if (!isPrim)
			throw new Asn1Exception(9, "for TIME type <" + timeType.getClass().getName() + ">");
		// definite length
		if (nbBytes > Integer.MAX_VALUE)
			throw new Asn1Exception(5, "decoding length for TIME type <" + timeType.getClass().getName() + "> : " + nbBytes + " > " + Integer.MAX_VALUE);
		if (nbBytes < 0)
			throw new Asn1Exception(12, "decoding length for TIME type <" + timeType.getClass().getName() + "> : " + nbBytes);
		// content
		byte[] b = byteReader.readBytes((int) nbBytes);
		char[] chars = new char[b.length];
		for (int i = 0; i < b.length; i++)
			chars[i] = (char) b[i];
		timeType.setValue(new String(chars));
	}

	/**
	 * Records the number of bytes read from the input.
	 */
	@Override
	protected void close() {
		if (byteReader != null) {
			usedByteCount = (int) byteReader.getPosition();
		}
	}

	@Override
	protected void decodeImpl(InputStream input, Asn1Type type) throws Asn1Exception {
		// initialize the encoding buffer and set the number of bytes used
		init(input);
		// call reader
		type.__read(this, true, false, 0);
		// close
		this.close();

	}

	/**
	 * Get a parser property. If the property is not defined, a null value is
	 * returned.
	 * 
	 * @param name
	 *            the property name
	 * @return the property value (null for a undefined property)
	 */
	@Override
	public String getProperty(String name) {
		Boolean result;
		if (name.equals("validating"))
			result = new Boolean(_isValidating);
		else if (name.equals("resolvingContent"))
			result = new Boolean(_isResolvingContent);
		else if (name.equals("internalErrorLogDir"))
			return _internalErrorLogDir;
		else
			return null;
		return result.toString();
	}

	public Asn1TypeReader getReader() {
		Asn1TypeReader reader = new Asn1TypeBerReader();
		reader._isResolvingContent = _isResolvingContent;
		reader._isValidating = _isValidating;
		return reader;

	}

	@Override
	protected void init(InputStream input) {
		byteReader = new RewindableInputStream(input);
		usedByteCount = 0;
		_isContentToBeResolved = false;
	}

	/**
	 * Check if the tag is in primitive form
	 * 
	 * 
	 * @return true if the tag is primitive, else return false
	 * @param value
	 *            the first tag's byte
	 */
	protected boolean isPrimitiveForm(byte value) {
		// constructed or primitive ?
		if ((value & 0x20) == 0)
			return true;
		else
			return false;
	}

	/**
	 * read the tag value at ByteReader position
	 * 
	 * @param tagByte
	 *            - the tag first byte
	 * @param outputBuffer
	 *            - the request output stream or null (usefull to set back the
	 *            decoding position to the tag bytes)
	 * @return the unsigned tag value
	 * @throws Asn1Exception
	 *             when an error occurs
	 */
	protected int readTagNumber(byte tagByte, GrowableByteArray outputBuffer) throws Asn1Exception {
		int tagNumber = (int) (tagByte & 0x1F);
		if (tagNumber == 31) {
			tagNumber = 0;
			byte b;
			boolean hasNextTagByte = true;
			int counter = 0;
			while (hasNextTagByte) {
				b = byteReader.readByte();
				if (outputBuffer != null)
					outputBuffer.append(b);
				counter++;
				if (counter > NB_MAX_BYTES_FOR_INT)
					throw new Asn1Exception(4, "tag length : " + counter + " > " + NB_MAX_BYTES_FOR_INT);
				if ((b & 0x80) == 0)
					hasNextTagByte = false;
				tagNumber = (tagNumber << 7) + (b & 0x7F);
			}
		}
		return tagNumber;
	}

	/**
	 * Sets a parser property.
	 * 
	 * @param name
	 *            the property name
	 * @param value
	 *            the property value as a String
	 */
	@Override
	public void setProperty(String name, String value) {
		Enumeration<String> enumeration = propertyNames();
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				if (name.equals((String) enumeration.nextElement())) {
					if (name.equals("validating"))
						_isValidating = Boolean.valueOf(value);
					else if (name.equals("resolvingContent"))
						_isResolvingContent = Boolean.valueOf(value);
					else if (name.equals("internalErrorLogDir"))
						_internalErrorLogDir = value;
				}
			}
		}
	}

	/**
	 * Return the number of bytes read by the last decoding.
	 * 
	 * @return the number of bytes read
	 */
	@Override
	public int usedBytes() {
		return usedByteCount;
	}

}

/*
 * Static helpers for three jobs: splitting a fraction in [0,1) into its decimal digits, repacking
 * bits between 8-bit bytes and 7-bit groups, and sizing longs in bits and bytes. The fraction
 * helpers format with DecimalFormat "#.#E00" and up to 16 fraction digits, then take the digits
 * and exponent from that text. fractionalPartLength gives the digit count that
 * fractionalPartAsString produces, and fractionalPartLongToDouble maps digits and a count back to
 * a double. In the 7-bit arrays, every group but the last has its high bit set. Both 7-bit
 * converters fill their output from the last element backwards with a running bit position.
 */
package com.quavavo.asn1RT.util;

import java.math.BigInteger;
import java.text.DecimalFormat;

public class Tools {

	// //////////////////////////////////////////////////////////////////////////
	// static members ///////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////

	public static final int k_2 = 2;

    public static final int k_16 = 16;

	public static final int k_64 = 64;

	public static final int k_128 = 128;

	public static final int k_256 = 256;

	/**
	 * Written as multiples of 128: k_2K is 2048, k_8K is 8192, k_16K is 16384, k_32K is 32768,
	 * k_48K is 49152 and k_64K is 65536.
	 */
	public static final int k_2K = 16 * 128;

	public static final int k_8K = 64 * 128;

	public static final int k_16K = 128 * 128;

	public static final int k_32K = 256 * 128;

	public static final int k_48K = 384 * 128;

	public static final int k_64K = 512 * 128;

	// //////////////////////////////////////////////////////////////////////////
	// public functions /////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////

	public static double fractionalPartLongToDouble(long value, int length) {
		// Parses the text "valueE-length": value 25 with length 3 gives "25E-3", which is 0.025.
		return Double.valueOf(value + "E-" + length);
	}

	public static String fractionalPartAsString(double value) {
		if (value < 0 || value >= 1)
			throw new IllegalArgumentException("double must be between 0 and 1 excluded");

		// The decimal is written in scientific form with one integer digit; 0.025 becomes
		// "2.5E-02".
		DecimalFormat df = new DecimalFormat("#.#E00");
		df.setMaximumFractionDigits(16);
		String formated = df.format(value);
		int commaIndex = formated.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
		int eIndex = formated.indexOf('E');

		int exponent = 0;
		String mantissa;

		if (commaIndex >= 0) {
			// Drops the separator, so the mantissa holds only the significant digits: "25" for
			// 0.025.
			mantissa = formated.substring(0, commaIndex) + formated.substring(commaIndex + 1, eIndex);
		} else {
			mantissa = formated.substring(0, eIndex);
		}

		// The value is never negative here, so any minus sign found belongs to the exponent.
		int minusIndex = formated.indexOf(df.getDecimalFormatSymbols().getMinusSign());
		if (minusIndex >= 0) {
			exponent = Integer.valueOf(formated.substring(minusIndex + 1));
		}
		StringBuilder buffer = new StringBuilder();
		// A fraction with exponent -n has n-1 zeros before its first significant digit: exponent 2
		// gives one zero, so 0.025 yields "025". A value such as 0.5 formats without a separator,
		// gives "5", and adds no zeros.
		for (int i = 0; i < exponent -1; i++) {
			buffer.append("0");
		}
		buffer.append(mantissa);

		return buffer.toString();
	}

    public static String fractionalPartAsString(double value, int digits) {
        StringBuilder builder = new StringBuilder(fractionalPartAsString(value));
        int currentLength = builder.length();
        // Pads with zeros and then cuts to exactly digits characters, which truncates without
        // rounding: 0.025 with 5 gives "02500", and with 2 gives "02".
        if (digits > currentLength) {
            for (int i = 0; i < digits - currentLength; i++) {
                builder.append("0");
            }
        }

        return builder.substring(0, digits);
    }

    public static long fractionalPartAsLong(double value, int digits) {
        StringBuilder builder = new StringBuilder(fractionalPartAsString(value));
        int currentLength = builder.length();
        if (digits > currentLength) {
            for (int i = 0; i < digits - currentLength; i++) {
                builder.append("0");
            }
        }

        // Parsing as a long drops leading zeros: 0.025 with 5 digits gives 2500.
        return Long.valueOf(builder.substring(0, digits));
    }

    public static int fractionalPartLength(double value) {
        if (value < 0 || value >= 1) throw new IllegalArgumentException("double must be between 0 and 1 excluded.");
        int commaIndex, minusIndex, result = 0;
        DecimalFormat df = new DecimalFormat("#.#E00");
        df.setMaximumFractionDigits(16);
        String formated = df.format(value);
        commaIndex = formated.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        if (commaIndex >= 0) {
            // Counts the digits after the mantissa separator, then adds the exponent; 0.025 gives
            // 1 + 2 = 3, which is the length of "025".
            result = formated.indexOf('E') - (commaIndex + 1);
        }
        minusIndex = formated.indexOf(df.getDecimalFormatSymbols().getMinusSign());
        if (minusIndex >= 0) {
            result += Integer.valueOf(formated.substring(minusIndex + 1)).intValue();
        }

        return result;
    }


    public static double tenPower(long exponent) {
		double power = 1d;
		if (exponent >= 0) {
			// Loops |exponent| times, multiplying or dividing by ten: -2 gives 1 / 10 / 10.
			for (long i = 0; i < exponent; i++) {
				power *= 10;
			}
		} else {
			for (long i = exponent; i < 0; i++) {
				power /= 10;
			}
		}
		return power;
	}

	public static BigInteger getBigInteger(String value) {
		return new BigInteger(value);
	}

	/**
	 * Returns the long built from the low 7 bits of each of the
	 * <code>length</code> bytes starting at <code>start</code>, or -1 if the
	 * array is null or empty.
	 */
	public static long getLongFrom7BitsArray(byte[] alphas7bits, int start, int length) {

		// Only the low 7 bits of each byte count, and start and length are not checked against the
		// array: {0x81, 0x00} with start 0 and length 2 gives (1 << 7) + 0 = 128.
		if (alphas7bits == null || alphas7bits.length == 0)
			return -1L;

		long res = 0;
		for (int i = start; i < start + length; i++) {
			res = (res << 7) + (alphas7bits[i] & 0x7f);
		}
		return res;
	}

	/**
	 * Splits the bits of the specified byte array into 7 bit groups, one per
	 * byte; every byte but the last one has its high bit set.
	 */
	public static byte[] get7BitsArrayFrom8BitsArray(byte[] alphas8bits) {

		if (alphas8bits == null)
			return null;

		if (alphas8bits.length == 0)
			return alphas8bits;

		int nbBytesBefore = alphas8bits.length;
		int numberBitsBefore = nbBytesBefore << 3;
		// One group for each full 7 bits. The top bits%7 bits of the first byte add a group only
		// when they are nonzero, and shifting by 8 - bits%7 isolates them. One byte gives
		// leadingShift 7, so 0x81 needs 2 groups.
		int numberBytesAfter = numberBitsBefore / 7;
		int leadingShift = 8 - numberBitsBefore % 7;
		int bitPos = 0;
		if ((alphas8bits[0] & 0xff) >> leadingShift != 0) {
			numberBytesAfter++;
		}
		byte[] alphas7bits = new byte[numberBytesAfter];
		int lastIndex = numberBytesAfter - 1;

		for (int i = lastIndex; i >= 0; i--) {
			int bytePos = nbBytesBefore - bitPos / 8 - 1;
			int currentByteOffset = bitPos % 8;
			byte current;
			if (currentByteOffset == 0) {
				// At offset 0 the group is the low 7 bits of the byte. Otherwise, the remaining
				// high bits of this byte join the low offset-1 bits of the previous byte, shifted
				// up, to make 7 bits.
				current = (byte) (alphas8bits[bytePos] & 0x7f);
			} else {
				int lowBits = (alphas8bits[bytePos] & 0xff) >> currentByteOffset;
				if (bytePos < 1) {
					current = (byte) lowBits;
				} else {
					int highShift = 8 - currentByteOffset;
					current = (byte) ((alphas8bits[bytePos - 1] & (0xff >> (highShift + 1))) << highShift | lowBits);
				}
			}
			if (i != lastIndex) {
				// Tracing {0x81}: the last group gets 0x01, and the first gets the top bit 1 plus
				// the flag, 0x81, giving {0x81, 0x01}.
				current |= 0x80;
			}
			alphas7bits[i] = current;
			bitPos += 7;
		}
		return alphas7bits;
	}

	public static byte[] get7BitsArrayFromLong(long ascii) {

		if (ascii < 0)
			return null;

		// Rounds the bit count up to whole 7-bit groups. For 300, which needs 9 bits, that is 2
		// groups: 300 & 0x7f is 44, then 300 >>> 7 is 2, flagged to 0x82, giving {0x82, 0x2C}.
		int nbBytes = (nbBitsForPositiveNumber(ascii) + 6) / 7;
		byte[] alphas7bits = new byte[nbBytes];
		for (int i = nbBytes - 1; i >= 0; i--) {
			alphas7bits[i] = (byte) (ascii & 0x7f);
			if (i < nbBytes - 1) {
				alphas7bits[i] |= 0x80;
			}
			ascii = ascii >>> 7;
		}
		return alphas7bits;
	}
	
	public static byte[] get8BitsArrayFrom7BitsArray(byte[] alphas7bits) {
		return get8BitsArrayFrom7BitsArray(alphas7bits, 0, alphas7bits.length);
	}

	public static byte[] get8BitsArrayFrom7BitsArray(byte[] allAlphas7bits, int currentAlphas7bitsIndex,
                                                     int numberOfalphas7bits) {

		if (allAlphas7bits == null)
			return null;

		if (allAlphas7bits.length == 0)
			return allAlphas7bits;

		// The output is the bit count rounded up to whole bytes: 2 groups are 14 bits, which need
		// 2 bytes.
		int numberBitsAfter = numberOfalphas7bits * 7;
		int numberBytesAfter = numberBitsAfter / 8;
		if (numberBitsAfter % 8 != 0) {
			numberBytesAfter++;
		}
		byte[] alphas8bits = new byte[numberBytesAfter];

		int bitPos = 0;
		int lastAlphaIndex = currentAlphas7bitsIndex + numberOfalphas7bits - 1;

		for (int i = lastAlphaIndex; i >= currentAlphas7bitsIndex; i--) {
			int bytePos = numberBytesAfter - bitPos / 8 - 1;
			int currentByteOffset = bitPos % 8;
			if (currentByteOffset == 0) {
				alphas8bits[bytePos] = (byte) ((byte) (allAlphas7bits[i] & (byte) 0x7f));
			} else {
				// Bits shifted past bit 7 are lost in the cast. The next line stores the group's
				// top offset-1 bits in the preceding byte, so {0x81, 0x01} packs to {0x00, 0x81}.
				alphas8bits[bytePos] |= (byte) ((byte) (allAlphas7bits[i] & (byte) 0x7f) << currentByteOffset);
				// the first byte has no byte before it to receive overflow bits
				if (bytePos > 0) {
					alphas8bits[bytePos - 1] = (byte) ((byte) (allAlphas7bits[i] & (byte) 0x7f) >> (8 - currentByteOffset));
				}
			}
			bitPos += 7;
		}

		return alphas8bits;
	}

	/**
     * Returns a byte array with the 8 bits representation of each character
     * of the specified string. Each char gives exactly one byte.
	 */
	public static byte[] getByteArrayFrom8BitsChars(String alphas8bit) {

		if (alphas8bit != null) {
			char[] chars = alphas8bit.toCharArray();
			int nbChars = chars.length;
			byte[] alphas8bits = new byte[nbChars];
			for (int i = 0; i < nbChars; i++) {
				alphas8bits[i] = (byte) chars[i];
			}
			return alphas8bits;
		} else
			return null;
	}
	
	

	/**
     * Returns the number of bits needed to represent the specified positive
     * number
	 */
	public static int nbBitsForPositiveNumber(long lValue) {
		int nbBytes = nbBytesForPositiveNumber(lValue);
		int nbBits = nbBytes * 8;
		long tmp = 1L << (nbBits - 1);
		// Scans down from the top bit of the used bytes to the highest set bit: 300 spans 2 bytes,
		// so the scan stops at 9 bits. Zero stops at tmp == 1 and gives 1.
		while (((lValue & tmp) == 0) && tmp != 1) {
			tmp = tmp >>> 1;
			nbBits--;
		}
		return nbBits;
	}

	/**
     * Returns the number of bytes needed to represent the specified positive
     * number
	 */
	public static int nbBytesForPositiveNumber(long lValue) {
		int nbBytes = 8;
		long tmp = 0xFFL << (nbBytes - 1) * 8;
		// Scans byte masks down from the top byte. Zero stops at the last mask and gives 1, and a
		// negative value gives 8 because its top byte is nonzero.
		while (((lValue & tmp) == 0) && tmp != 0xFF) {
			tmp = tmp >>> 8;
			nbBytes--;
		}
		return nbBytes;
	}

	/**
     * Returns the number of bytes needed to represent the specified number
	 */
	public static int nbBytesForNumber(long lValue) {
		int startByte = (lValue >= 0) ? 0 : -1;
		int msbBit = (lValue >= 0) ? 0 : -128;
		int count = 1;
		int nbBytes = 1;
		while (count < 8) {
			// The high byte that was just shifted out can be dropped only if it is pure sign fill
			// and the bit below it already carries the sign. 128 keeps 2 bytes (0x00 0x80), while
			// 127 and -128 keep 1.
			boolean msbBitIsStartByte = (((byte) ((0x80L & lValue))) == msbBit);
			lValue = (lValue >> 8);
			count++;
			if (msbBitIsStartByte && ((byte) (0xFFL & lValue)) == startByte) {
				continue;
			}
			nbBytes = count;
		}
		return nbBytes;
	}

	public static int bitLengthToByteLength(int bitLength) {
		if (bitLength == 0)
			return 0;
		else
			return (bitLength + 7) >> 3;
	}

	/**
	 * Returns the maximum value of a table
	 */
	public static long maxLong(long[] values) {
		if (values == null || values.length == 0)
			throw new IllegalArgumentException("parameter should not be null.");
		long max = values[0];
		for (int i = 1; i < values.length; i++) {
			if (values[i] > max)
				max = values[i];
		}
		return max;
	}

	/**
	 * Returns if a is less than or equal to b
	 */
	public static boolean isLessThanOrEqual(BigInteger a, BigInteger b) {
		if (a == null || b == null)
			throw new IllegalArgumentException("the parameters should not be null");
		// Holds when a is less than or equal to b, since BigInteger.compareTo returns -1, 0 or 1.
		return a.compareTo(b) == 0 || a.compareTo(b) == -1;
	}
	
	/**
     * Returns a value that is (<tt>a</tt> absolute value).
     * 
     * @param a an int value.
     * @return a positive value.
     */
    public static int abs(int a) {
        // Negating Integer.MIN_VALUE overflows, so that input comes back unchanged.
        return (a < 0) ? -a : a;
    }
}

package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.InputStream;
import java.io.Serializable;

/**
 *<p>
 * This class is your interface to the stream from where your decoder will have
 * to read bits and bytes that constitute a PER message.
 * <br/>
 *</p>
 */
public class BitInputStream implements BitSource, Serializable {

	/** The number of bits consumed from the underlying stream, whole bytes included. */
	private int bitPosition;

	/**
	 * Nothing in this class assigns the field after initialization, so the expected padding is
	 * always zero here.
	 */
	private static boolean zeroPadding = true;

	private byte currentByte;
	private boolean checkPadding;
	private int bitOffset;

	/**
	 * A pointer to the underlying <code>java.io.InputStream</code>.
	 * 
	 */
	protected InputStream stream;

	/**
	 * Creates a new instance of the BitInputStream class.
	 * 
	 * @param aStream
	 *            a pointer to the underlying <code>InputStream</code>.
	 * @param aPosition
	 *            the initial bit position.
	 */
	public BitInputStream(InputStream aStream, int aPosition) {
		this.stream = aStream;
		resetState();

		bitPosition = aPosition;
	}

	/**
	 * A bitOffset of -1 means no byte has been fetched yet. A value of 8 means the current byte is
	 * used up. In both cases the next read fetches a new byte.
	 */
	private void resetState() {
		currentByte = 0;
		checkPadding = true;
		bitOffset = -1;
	}

	private void readNextByte() throws Asn1Exception {
		int b;
		try {
			b = stream.read();
		} catch (Exception ioex) {
			throw new Asn1Exception(46, ioex
					.toString(), ioex);
		}

		// stream.read() returns -1 at end of input. Error code 7 is the one isAtEnd turns into
		// true. bitPosition grows by a whole byte when the byte is fetched, before any of its bits
		// are consumed.
		if (b != -1) {
			bitPosition += 8;
			currentByte = (byte) b;
			bitOffset = 0;

		} else {
			throw new Asn1Exception(7,
					"end of stream");
		}
	}

	/**
	 * This method behaves exactly like the {@link #readBits} method does, but
	 * right-shifts the read bits of the specified length, so that they are
	 * represented as if they were read aligned to the left bit of a byte.
	 * 
	 * e.g. whenever a user reads 2 bits, They will be stored either in the most
	 * left two bits of a byte (when using readBits) or the two most right bits
	 * (when using readBitsShifted). Amount of shifted bits is passed as
	 * argument to readBitsShifted method.
	 * 
	 * @param shift
	 *            amount by which the bits must be right-shifted.
	 * 
	 * @param total
	 *            number of bits to be read.
	 * 
	 */
	@Override
	public byte readBitsShifted(int shift, int total) throws Asn1Exception {
		// readBits left-aligns its result. For example, reading the 3 bits 101 gives 0xA0. The &
		// 0x0ff stops sign extension, so >>> 5 yields 0x05.
		return (byte) ((readBits(total) & 0x0ff) >>> shift);
	}

	/**
	 * Getter method for the bitPosition property.
	 * 
	 * @return the current bit position
	 */
	public int getBitPosition() {
		return bitPosition;
	}

	/**
	 * Reads the specified number of padding bits. While the checkPadding flag
	 * is false, an exception is thrown if they differ from the expected
	 * padding value.
	 * 
	 * @param size
	 *            a number of successive padding bits.
	 */
	public void verifyPadding(int size) throws Asn1Exception {
		if (size > 0) {
			// With non-zero padding, the expected value is the size top bits set. For example,
			// size 3 gives 0xff00 >> 3 = 0x1FE0, which casts to 0xE0.
			byte p = zeroPadding ? (byte) 0 : (byte) (0xff00 >> size);
			byte b = readBits(size);
			if (!checkPadding && b != p)
				throw new Asn1Exception(47,
						"byte " + getBytePosition());
		}
	}

	/**
	 * Sets the checkPadding flag; padding bits are verified only while it is
	 * false.
	 * 
	 * @param isToCheck
	 *            the new value of the flag
	 */
	public void setCheckPadding(boolean isToCheck) {
		checkPadding = isToCheck;
	}

	/**
	 * Reads and decodes a total number of bits from the <code>BitSource</code>.
	 * 
	 * @param total
	 *            the needed number of bits (must be inside [0..8]).
	 * @return a set of bits into a byte.
	 * 
	 * @throws Asn1Exception
	 *             if input stream reaches the end of file while reading.
	 */
	@Override
	public byte readBits(int total) throws Asn1Exception {
		byte result = 0;
		if (total > 0) {
			if (bitOffset == -1 || bitOffset >= 8) {
				readNextByte();
			}

			// Example: with bitOffset 6 and total 4, two bits come from the current byte. Shifting
			// left by 6 moves them to the top, and the low byte of the mask 0xff00 >>> 2 is 0xC0.
			// The other two bits come from the next byte and are shifted right by 2 into bits 5
			// and 4.
			int currentFluxed = (bitOffset + total <= 8) ? total : 8
					- bitOffset;
			result |= (currentByte << bitOffset) & (0x0ff00 >>> currentFluxed);

			bitOffset += currentFluxed;
			currentFluxed = total - currentFluxed;
			if (currentFluxed > 0) { // Here we have to read from the next byte
				readNextByte();
				result |= (currentByte & (0x0ff00 >>> currentFluxed)
						& 0x000ff) >>> (total - currentFluxed);
				bitOffset += currentFluxed;
			}
		}
		return result;
	}

	/* other useful methods */

	/**
	 * Used by decoders in unaligned mode to determine whether they have read
	 * the last byte of the stream.
	 * 
	 * @return a byte position inside the buffer being decoded.
	 */
	public int getBytePosition() {
		// bitPosition counts every fetched byte, so this includes the current byte even when it is
		// only partly consumed.
		return bitPosition >> 3; // bitPosition / 8;
	}

	/**
	 * Returns the bit position of the next bit to be read.
	 * 
	 * @return the bit index
	 */
	public int getBitIndex() {
		// Example: starting at 0, after the first byte is fetched and 3 bits are read, bitPosition
		// is 8 and bitOffset is 3, so the result is 3.
		int aPosition = (bitPosition >= 8) ? bitPosition - 8 + bitOffset
				: bitPosition;
		return aPosition;
	}

	/**
	 * Used by some decoders to get the bits from the stream left in the current
	 * byte.
	 * 
	 * @throws Asn1Exception
	 *             with an undefined error code.
	 */
	public void alignToByte() throws Asn1Exception {
		// Offsets -1 and 0 mean no bits of the current byte have been consumed, so there is
		// nothing to skip. Offset 8 leads to a zero-bit read.
		if (bitOffset > 0)
			verifyPadding(8 - bitOffset);
	}

	/**
	 * Reads a boolean from the stream.
	 * 
	 * @return the value read from the stream
	 * 
	 * @throws Asn1Exception
	 */
	public boolean readBoolean() throws Asn1Exception {
		// Bits come back left-aligned, so a set bit reads as 0x80, not 1.
		return readBits(1) == (byte) 0x080;
	}

	/**
	 * Does nothing in this implementation.
	 * 
	 */
	@Override
	public void close() {
	}

	/**
	 * Checks if the input stream is at the the end.
	 * 
	 * @return true if end is reached.
	 */
	public boolean isAtEnd() throws Asn1Exception {
		// The byte fetched to look ahead stays current with bitOffset 0, so the next readBits
		// still returns its bits.
		if (bitOffset == -1 || bitOffset >= 8) {
			try {
				readNextByte();
			} catch (Asn1Exception ex) {
				if (ex.getErrorCode() == 7) {
					return true;
				} else
					throw ex;
			}
		}
		return false;
	}

}

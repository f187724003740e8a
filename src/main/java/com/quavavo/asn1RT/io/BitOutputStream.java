package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.IOException;
import java.io.OutputStream;

/**
 *<p>
 * This class is the interface to the Output Stream where encoders which uses
 * bit level PER will write their encoded data.
 * <br/>
 *</p>
 */

public class BitOutputStream implements BitSink {

	/**
	 * Bits fill pendingByte from the most significant end. pendingBits counts how many top bits
	 * are in use.
	 */
	private byte pendingByte;

	private int pendingBits;

	protected OutputStream stream;

	private int bitsFlushed;

	private boolean fillZeros;

	/**
	 * Creates a new instance of the BitOutputStream class.
	 * 
	 * @param aStream
	 *            a pointer to the underlying <code>java.io.OutputStream</code>.
	 */
	public BitOutputStream(OutputStream aStream) {
		this.stream = aStream;
		resetPending();
		bitsFlushed = 0;
	}

	private void resetPending() {
		pendingByte = 0;
		pendingBits = 0;
	}

	private void flushPendingByte() {
		try {
			stream.write(pendingByte);
			bitsFlushed += 8;
		} catch (IOException ioex) {
			// the BitSink methods declare no exceptions, so the Asn1Exception is thrown unchecked
			throw sneakyThrow(new Asn1Exception(2, ioex.getMessage()));
		}
		resetPending();
	}

	/**
	 * Returns the number of bits written so far to this BitOutputStream
	 * 
	 * @return the number of bits written so far to this BitOutputStream
	 * 
	 */
	public int getBitsWritten() {
		// This count includes bits still held in pendingByte that have not yet reached the stream.
		return bitsFlushed + pendingBits;
	}

	/**
	 * Encodes and writes a set of bits in the output stream.
	 * 
	 * @param value
	 *            a byte containing the bits to be written right aligned.
	 * @param total
	 *            number of bits to be written (between 1 and 8).
	 */
	@Override
	public void writeBits(byte value, int total) {
		// Bits are taken from the top of value, e.g. writeBits((byte) 0xA0, 3) writes 101. All
		// eight bits are ORed in, so the bits of value below the first total must be zero.
		if (total > 0) {
			// fill the byte
			pendingByte |= (((value & 0xff) >>> pendingBits)); // low end

			// how many bits fit in the current byte
			int bitsInCurrentByte = (pendingBits + total <= 8) ? total
					: 8 - pendingBits;
			pendingBits += bitsInCurrentByte;

			// if the byte is full => flush it
			if (pendingBits == 8) {
				flushPendingByte();
				// bits left over for the next byte
				if (bitsInCurrentByte < total) {
					// carry over shift significant bits
					pendingByte = ((byte) (value << bitsInCurrentByte));
					// Example: with pendingBits 6, writing 1011 (0xB0, total 4) puts 10 in the
					// current byte and flushes it. value << 2 = 0xC0 then carries 11 into the new
					// pending byte with pendingBits 2.
					pendingBits = total - bitsInCurrentByte;
				}
			}
		}
	}

	/**
	 * This method behaves exactly like the {@link #writeBits} method, but
	 * left-shifts the least significant bits of the value before writing them
	 * to the stream.
	 * 
	 * @param value
	 *            a byte containing the bits to be written right aligned.
	 * @param shift
	 *            a value for the left-shifting operation to be performed.
	 * @param total
	 *            the number of lower bits in a byte to be written to the
	 *            stream.
	 */
	@Override
	public void writeShiftedBits(byte value, int shift, int total) {
		writeBits((byte) (value << shift), total);
	}

	public void writeFillBits(int bitCount) {
		writeBits(fillZeros ? (byte) 0 : (byte) (0xff00 >>> bitCount), bitCount);
	}

	public void setFillZeros(boolean enabled) {
		fillZeros = enabled;
	}

	/**
	 * It completes the current byte by adding at its end as many fill bits as
	 * necessary to get a byte.
	 * 
	 */
	public void alignToByte() {
		if (pendingBits > 0) {
			writeFillBits(8 - pendingBits);
		}
	}

	/**
	 * Encodes and writes a boolean to the stream.
	 * 
	 * @param b
	 *            the value to be written
	 */
	public void writeBoolean(boolean b) {
		// writeBits reads from the top bit, so true is written as 0x80.
		writeBits(b ? (byte) 0x80 : 0x00, 1);
	}

	/**
	 * Returns the number of bits free in the current byte.
	 * 
	 * 
	 * @return the number of free bits
	 */
	public int getFreeBits() {
		return (8 - pendingBits);
	}

	/**
	 * Flushes the underlying <code>java.io.OutputStream</code>.
	 * 
	 * This method is called by encoders after they have written all the values
	 * to their streams in order to write and flush all remaining values.
	 * 
	 * @throws Asn1Exception
	 *             if the underlying output stream flush() threw an IOException.
	 */
	public void flush() throws Asn1Exception {

		// Alignment comes first, so a final partial byte is padded and written before the
		// underlying stream is flushed.
		alignToByte();

		try {
			stream.flush();
		} catch (IOException ex) {
			throw new Asn1Exception(2, ex
					.getMessage());
		}
	}

	/* other useful methods */
	/**
	 * Does nothing in this implementation.
	 */
	@Override
	public void end() {
	}

	/** Does nothing. */
	public void release() {
	}

	/**
	 * The type parameter is erased, so the checked Asn1Exception leaves without being declared. It
	 * never returns; the return type only lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

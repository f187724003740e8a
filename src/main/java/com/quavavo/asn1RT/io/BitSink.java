package com.quavavo.asn1RT.io;

/**
 *<p>
 * This interface is your interface to the stream where your encoder will have to 
 * write bits and bytes that shall constitute your PER message.
 * <br/>
 *</p>
 */

public interface BitSink {

	/**
	 * Encodes and writes a set of bits.
	 * 
	 * @param value
	 *            a byte containing the bits to be written right aligned.
	 * 
	 * @param total
	 *            number of bits to be written.
	 * 
	 */
	void writeBits(byte value, int total);

	/**
	 * This method behaves exactly like the {@link #writeBits} method, but
	 * left-shifts the least significant bits of the value before writing them
	 * to the stream.
	 * 
	 * @param value
	 *            a byte containing the bits to be written right aligned.
	 * 
	 * @param shift
	 *            a value for the left-shifting operation to be performed.
	 * 
	 * @param total
	 *            the number of lower bits in a byte to be written to the
	 *            stream.
	 */
	void writeShiftedBits(byte value, int shift, int total);

	/**
	 * This method is called by the enclosing encoder to signal its end.
	 * 
	 */
	void end();
}

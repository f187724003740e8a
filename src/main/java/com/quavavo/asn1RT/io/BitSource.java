package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

/**
 *<p>
 * This interface is your interface to the stream from where your decoder will
 * have to read the bits and bytes that constitute a PER message.
 * <br/>
 *</p>
 */

public interface BitSource {

	/**
	 * Reads and decodes a total number of bits.
	 * 
	 * @param total
	 *            the needed number of bits (must be inside [0..8]).
	 * @return the bits, aligned to the left bit of a byte.
	 * 
	 * @throws Asn1Exception
	 *             if the source reaches its end while reading.
	 */
	byte readBits(int total) throws Asn1Exception;

	/**
	 * This method behaves exactly like the {@link #readBits} method, but
	 * right-shifts the read bits by the specified amount.
	 * 
	 * @param shift
	 *            amount by which the bits must be right-shifted.
	 * @param total
	 *            number of bits to be read.
	 * @return the shifted bits.
	 * 
	 * @throws Asn1Exception
	 *             if the source reaches its end while reading.
	 */
	byte readBitsShifted(int shift, int total) throws Asn1Exception;

	/**
	 * The name the PER primitives use for {@link #readBitsShifted}; it is the
	 * same operation.
	 * 
	 * @param shift
	 *            amount by which the bits must be right-shifted.
	 * @param total
	 *            number of bits to be read.
	 * @return the shifted bits.
	 * 
	 * @throws Asn1Exception
	 *             if the source reaches its end while reading.
	 */
	default byte readShiftedBits(int shift, int total) throws Asn1Exception {
		return readBitsShifted(shift, total);
	}

	/**
	 * Called by the PER primitives when they have nothing to read. Does
	 * nothing by default.
	 */
	default void end() {
	}

	/**
	 * This method is called by the enclosing decoder to signal its end.
	 */
	void close();
}

package com.quavavo.asn1RT.io;

import java.io.ByteArrayOutputStream;

/**
 *<p>
 * A BitOutputStream writing to memory. The PER encoder writes the content of
 * an open type or an extension addition into one of these, so that its length
 * is known before the content is written to the enclosing stream.
 * <br/>
 *</p>
 */
public class BitBuffer extends BitOutputStream {

	/**
	 * Creates a new instance of the BitBuffer class.
	 * 
	 * @param initialCapacity
	 *            the initial size of the internal buffer, in bytes.
	 */
	public BitBuffer(int initialCapacity) {
		super(new ByteArrayOutputStream(initialCapacity));
	}

	/**
	 * Returns the bytes written so far. Bits of an incomplete last byte are
	 * only included after {@link #flush()}.
	 * 
	 * @return a copy of the written bytes
	 */
	public byte[] getBytes() {
		return ((ByteArrayOutputStream) stream).toByteArray();
	}
}

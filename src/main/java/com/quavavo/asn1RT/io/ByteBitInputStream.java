package com.quavavo.asn1RT.io;

import java.io.ByteArrayInputStream;

/**
 *<p>
 * A BitInputStream reading from a byte array. The PER decoder switches to
 * one of these to read the content of an open type or an extension addition.
 * <br/>
 *</p>
 */
public class ByteBitInputStream extends BitInputStream {

	/**
	 * Creates a new instance of the ByteBitInputStream class.
	 * 
	 * @param content
	 *            the bytes to read from.
	 * @param bitPosition
	 *            the initial bit position.
	 */
	public ByteBitInputStream(byte[] content, int bitPosition) {
		super(new ByteArrayInputStream(content), bitPosition);
	}
}

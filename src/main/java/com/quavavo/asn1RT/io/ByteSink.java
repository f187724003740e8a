package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.OutputStream;

/**
 *<p>
 * This interface is your interface to the buffer where a BER encoder writes
 * the bytes that constitute its message.
 * <br/>
 *</p>
 */

public interface ByteSink {

	/**
	 * Appends a byte.
	 * 
	 * @param aByte
	 *            the byte to append.
	 * @throws Asn1Exception
	 *             if the underlying stream fails.
	 */
	void append(byte aByte) throws Asn1Exception;

	/**
	 * Appends a complete byte array.
	 * 
	 * @param bytes
	 *            the bytes to append.
	 * @throws Asn1Exception
	 *             if the underlying stream fails.
	 */
	void append(byte[] bytes) throws Asn1Exception;

	/**
	 * Appends the first bytes of an array.
	 * 
	 * @param bytes
	 *            the input byte array.
	 * @param size
	 *            the number of bytes to append.
	 * @throws Asn1Exception
	 *             if the underlying stream fails.
	 */
	void appendFirst(byte[] bytes, int size) throws Asn1Exception;

	/**
	 * Inserts a byte at a position, moving the following bytes one place on.
	 * 
	 * @param position
	 *            the position to insert at.
	 * @param aByte
	 *            the byte to insert.
	 */
	void insertByte(int position, byte aByte);

	/**
	 * Replaces the byte at a position. A negative position appends the byte
	 * instead.
	 * 
	 * @param aByte
	 *            the byte to set.
	 * @param position
	 *            the position of the byte to set.
	 * @throws Asn1Exception
	 *             if the underlying stream fails.
	 */
	void setByteAt(byte aByte, int position) throws Asn1Exception;

	/**
	 * Returns the number of bytes held, or -1 when the bytes go straight to a
	 * stream.
	 * 
	 * @return the number of bytes held, or -1
	 */
	int size();

	/**
	 * Returns the bytes held.
	 * 
	 * @return a copy of the bytes held
	 */
	byte[] toByteArray();

	/**
	 * Flushes the bytes written so far.
	 * 
	 * @throws Asn1Exception
	 *             if the underlying stream fails.
	 */
	void flush() throws Asn1Exception;

	/**
	 * Writes the bytes held to the output stream of another sink.
	 * 
	 * @param aSink
	 *            the sink to write to.
	 * @throws Asn1Exception
	 *             if the other sink has no stream or it fails.
	 */
	void writeTo(ByteSink aSink) throws Asn1Exception;

	/**
	 * Returns the stream the bytes go to, or null if they are held in memory.
	 * 
	 * @return the underlying stream, or null
	 */
	OutputStream getOutputStream();
}

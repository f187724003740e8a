package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class implements a ByteSink that writes the appended bytes straight to
 * an output stream. Written bytes can no longer be changed, so size() returns
 * -1: the BER encoder then uses the indefinite length form, which needs no
 * length to be patched in afterwards.
 * 
 */

public class StreamOutputBuffer implements ByteSink {

	private final OutputStream stream;

	/**
	 * Creates a new instance of the StreamOutputBuffer.
	 * 
	 * @param aStream
	 *            the stream to write to.
	 */
	public StreamOutputBuffer(OutputStream aStream) {
		this.stream = aStream;
	}

	/* ByteSink Implementation */
	@Override
	public OutputStream getOutputStream() {
		return stream;
	}

	/**
	 * Writes a byte to the stream.
	 * 
	 * @param aByte
	 *            Byte to append.
	 * @throws Asn1Exception
	 *             Exception in case of underlying I/O error.
	 */
	@Override
	public void append(byte aByte) throws Asn1Exception {
		try {
			stream.write(aByte);
		} catch (IOException ioex) {
			throw new Asn1Exception(2, ioex.getMessage());
		}
	}

	/**
	 * Writes a complete byte array to the stream. A null array is ignored.
	 * 
	 * @param inputData
	 *            data to be appended
	 * @throws Asn1Exception
	 *             Exception in case of underlying I/O error.
	 */
	@Override
	public void append(byte[] inputData) throws Asn1Exception {
		if (inputData == null) {
			return;
		}
		appendFirst(inputData, inputData.length);
	}

	/**
	 * Writes the first bytes of an array to the stream.
	 * 
	 * @param bytes
	 *            the input byte array.
	 * @param size
	 *            number of bytes to write.
	 * @throws Asn1Exception
	 *             Exception in case of underlying I/O error.
	 */
	@Override
	public void appendFirst(byte[] bytes, int size) throws Asn1Exception {
		try {
			stream.write(bytes, 0, size);
		} catch (IOException ioex) {
			throw new Asn1Exception(2, ioex.getMessage());
		}
	}

	/**
	 * Bytes already written to the stream cannot be moved, so this is not
	 * supported.
	 */
	@Override
	public void insertByte(int position, byte aByte) {
		throw new UnsupportedOperationException("Cannot insert a byte into a stream.");
	}

	/**
	 * Writes the byte when the position is negative. Bytes already written to
	 * the stream cannot be changed, so any other position is not supported.
	 * 
	 * @param aByte
	 *            byte to append.
	 * @param position
	 *            a negative position.
	 * @throws Asn1Exception
	 *             Exception in case of underlying I/O error.
	 */
	@Override
	public void setByteAt(byte aByte, int position) throws Asn1Exception {
		if (position >= 0) {
			throw new UnsupportedOperationException("Cannot change byte " + position + " of a stream.");
		}
		append(aByte);
	}

	/**
	 * Returns -1: the bytes go straight to the stream and are not counted.
	 * 
	 * @return -1
	 */
	@Override
	public int size() {
		return -1;
	}

	/**
	 * The bytes are not held here, so this is not supported.
	 */
	@Override
	public byte[] toByteArray() {
		throw new UnsupportedOperationException("The bytes of a stream are not held.");
	}

	/**
	 * Flushes the underlying stream.
	 * 
	 * @throws Asn1Exception
	 *             Exception in case of underlying I/O error.
	 */
	@Override
	public void flush() throws Asn1Exception {
		try {
			stream.flush();
		} catch (IOException ioex) {
			throw new Asn1Exception(2, ioex.getMessage());
		}
	}

	/**
	 * The bytes are already in the stream and not held here, so this is not
	 * supported.
	 */
	@Override
	public void writeTo(ByteSink aSink) throws Asn1Exception {
		throw new UnsupportedOperationException("The bytes of a stream are not held.");
	}

}

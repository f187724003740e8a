package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class implements a ByteSink that collects the appended bytes in a
 * growable in-memory array.
 * 
 */

public class GrowableByteArray implements ByteSink {
	/**
	 * data can be longer than length. Only the first length bytes are content.
	 */
	protected byte[] data;

	protected int length;

	/**
	 * Creates a new instance of the GrowableByteArray.
	 */
	public GrowableByteArray() {
		this(256);
	}

	/**
	 * Creates a new instance of the GrowableByteArray with a specific start
	 * size.
	 * 
	 * @param initialSize
	 *            the initial size of the internal buffer.
	 */
	public GrowableByteArray(int initialSize) {
		// A non-positive size falls back to 256, so the doubling growth never starts from an empty
		// array.
		if (initialSize <= 0) {
			data = new byte[256];
		} else {
			data = new byte[initialSize];
		}
	}

	/* ByteSink Implementation */
	@Override
	public OutputStream getOutputStream() {
		// With no stream here, a GrowableByteArray cannot be the target of writeTo, which needs
		// one.
		return null;
	}

	/**
	 * Appends a byte to the byte array.
	 * 
	 * @param aByte
	 *            Byte to append.
	 */
	@Override
	public void append(byte aByte) {
		int newLength = length + 1;
		if (newLength > data.length) {
			// Example: appending to a full 256-byte array grows it to 512, so repeated appends
			// copy only occasionally.
			int doubleInputLength = data.length << 1;
			int newSize = Math.max(doubleInputLength, newLength);

			byte[] tmp = new byte[newSize];
			System.arraycopy(data, 0, tmp, 0, length);
			data = tmp;
		}
		data[length] = aByte;
		length = newLength;
	}

	/**
	 * Sets a byte already appended to a new value. A negative position appends
	 * the byte instead.
	 * 
	 * @param aByte
	 *            byte to set.
	 * @param position
	 *            position of the byte to set.
	 */
	@Override
	public void setByteAt(byte aByte, int position) {
		// Position length is out of range here. Only a negative position appends.
		if (position < 0) {
			append(aByte);
		} else {
			if (position >= length) {
				throw new IndexOutOfBoundsException("Invalid index " + position
						+ " for a <" + length + "> bytes array.");
			}
			data[position] = aByte;
		}
	}

	/**
	 * Inserts a byte at a specified position.
	 * 
	 * @param position
	 *            position to insert at.
	 * @param aByte
	 *            byte to append.
	 */
	@Override
	public void insertByte(int position, byte aByte) {
		// position == length is allowed and behaves like append.
		if (position < 0 || position > length) {
			throw new IndexOutOfBoundsException("Invalid index " + position
					+ " to insert byte at in" + " a <" + length
					+ "> bytes array.");
		}
		int newLength = length + 1;
		if (newLength > data.length) {
			int doubleInputLength = data.length << 1;
			int newSize = Math.max(doubleInputLength, newLength);
			byte[] tmp = new byte[newSize];
			System.arraycopy(data, 0, tmp, 0, length);
			data = tmp;
		}
		// The tail shifts right by one before the new byte is stored. arraycopy handles the
		// overlapping ranges. Example: with length 3, inserting at 1 moves data[1..2] to
		// data[2..3].
		System.arraycopy(data, position, data, position + 1, length - position);
		data[position] = aByte;
		length = newLength;
	}

	/**
	 * Writes the array content to a specified output stream.
	 * 
	 * @param aSink
	 *            the ByteSink to write the stream to.
	 * @throws Asn1Exception
	 *             Exception in case of underlying I/O error.
	 */
	@Override
	public void writeTo(ByteSink aSink) throws Asn1Exception {
		if (aSink.getOutputStream() == null) {
			throw new Asn1Exception(2,
					"Underlying stream doesn't exist.");
		}
		try {
			aSink.getOutputStream().write(data, 0, length);
		} catch (IOException ioex) {
			throw new Asn1Exception(2, ioex.getMessage());
		}
	}

	/**
	 * Method of the ByteSink interface. It appends a complete byte array as a
	 * sequence of bytes.
	 * 
	 * @param inputData
	 *            data to be appended
	 */
	@Override
	public void append(byte[] inputData) {
		// A null array is ignored here, whereas appendRange throws for null.
		if (inputData == null) {
			return;
		}
		this.appendRange(inputData, 0, inputData.length);
	}

	/**
	 * Method of the ByteSink interface. It appends the a specified number of
	 * bytes from an array.
	 * 
	 * @param bytes
	 *            the input byte array.
	 * 
	 * @param size
	 *            number of bytes to read.
	 */
	@Override
	public void appendFirst(byte[] bytes, int size) {
		this.appendRange(bytes, 0, size);
	}

	/**
	 * Appends to the buffer <code>inputLength</code> bytes from the input byte
	 * array starting at the zero-based index <code>inputOffset</code>
	 * 
	 * @param inputData
	 *            byte array to be appended
	 * @param inputOffset
	 *            starting index inside inputData.
	 * @param inputLength
	 *            number of bytes to be got from the input array.
	 */
	public void appendRange(byte[] inputData, int inputOffset, int inputLength) {
		// The offset plus length below zero test catches int overflow of the sum.
		if (inputData == null || inputOffset < 0
				|| inputOffset > inputData.length || inputLength < 0
				|| (inputOffset + inputLength) > inputData.length
				|| (inputOffset + inputLength < 0)) {
			throw new IndexOutOfBoundsException("Invalid parameters (" + inputData + ").");
		}
		if (inputLength == 0) {
			return;
		}
		int newLength = length + inputLength;
		if (newLength > data.length) {
			int doubleInputLength = data.length << 1;
			int newSize = Math.max(doubleInputLength, newLength);

			byte[] tmp = new byte[newSize];
			System.arraycopy(data, 0, tmp, 0, length);
			data = tmp;
		}
		System.arraycopy(inputData, inputOffset, data, length, inputLength);
		length = newLength;
	}

	/**
	 * Does nothing in the GrowableByteArray implementation. method of the
	 * ByteSink interface.
	 */
	@Override
	public void flush() {
	}

	/**
	 * Returns the number of bytes appended so far.
	 * 
	 * @return length
	 */
	@Override
	public int size() {
		return this.length;
	}

	/**
	 * Method of the ByteSink interface. Used by its client to get a byte array
	 * buffer with all the data appended in so far.
	 * 
	 * @return byte array
	 */
	@Override
	public byte[] toByteArray() {
		// The caller gets a copy trimmed to length, so later appends do not change it.
		byte[] tmp = new byte[length];
		System.arraycopy(data, 0, tmp, 0, length);
		return tmp;
	}

}

package com.quavavo.asn1RT.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * An <code>OutputStream</code> that writes into one or more
 * <code>ByteBuffer</code>s, moving to the next one when the current one is full.
 */
public class ByteBufferOutputStream extends OutputStream implements
		Serializable {
	/**
	 * the ByteBuffers to wrap
	 */
	private ByteBuffer buffers[];
	/**
	 * Only the buffers from the start index up to, not including, endIndex are written, and
	 * currentIndex only ever moves forward.
	 */
	private int endIndex;
	private int currentIndex;

	/**
	 * Constructor
	 */
	public ByteBufferOutputStream(ByteBuffer buffer) {
		buffers = new ByteBuffer[1];
		buffers[0] = buffer;
		currentIndex = 0;
		endIndex = 1;
	}

	/**
	 * Constructor
	 */
	public ByteBufferOutputStream(ByteBuffer[] buffers, int start, int length) {
		this.buffers = buffers;
		currentIndex = start;
		endIndex = start + length;
	}

	/**
	 * Implementation of the
	 * {@link java.io.OutputStream#write(int) OutputStream.write(int)} method.
	 */
	@Override
	public void write(int b) throws IOException {
		// put advances the buffer's own position, so each buffer fills from its position up to its
		// limit.
		if (buffers[currentIndex].remaining() >= 1)
			buffers[currentIndex].put((byte) (b & 0xff));
		else {
			if (currentIndex < endIndex - 1) {
				currentIndex++;
				write(b);
			} else {
				throw new IOException("not enough space in the ByteBuffer");
			}
		}
	}

	/**
	 * Implementation of the {@link java.io.OutputStream#write(byte[],int,int)
	 * OutputStream.write(byte[],int,int)} method.
	 */
	@Override
	public void write(byte[] bytes, int offset, int len) throws IOException {
		int i = 0;
		int r = 0;

		if (bytes == null) {
			throw new NullPointerException(
					"ByteBufferOutputStream write(byte b[], int off, int len)");
		} else if ((offset < 0) || (offset > bytes.length) || (len < 0)
				|| ((offset + len) > bytes.length) || ((offset + len) < 0)) {
			// The (offset + len) < 0 test catches int overflow of the sum.
			throw new IndexOutOfBoundsException(
					"ByteBufferOutputStream write(byte b[], int off, int len)");
		} else if (len == 0) {
			return;
		}

		// One write can span buffers. For example, 10 bytes with 4 remaining in the current buffer
		// puts 4 there and 6 in the next. If space runs out, the bytes already put stay written
		// before the IOException.
		while (i < len) {
			r = buffers[currentIndex].remaining();
			if (r > 0) {
				r = Math.min((len - i), r);
				buffers[currentIndex].put(bytes, offset + i, r);
				i += r;
			}
			if (i < len) {
				if (currentIndex < endIndex - 1)
					currentIndex++;
				else
					throw new IOException("not enough space in the ByteBuffer");
			}
		}
	}
}

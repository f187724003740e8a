package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 
 * This class wraps an <code>InputStream</code> to make rewind operations
 * possible, even when the <code>InputStream</code> does not support the marking
 * of a position.
 * When the <code>InputStream</code> supports the marking operation, mark and
 * reset are delegated to that <code>InputStream</code>.
 * Otherwise each byte read is also saved in a byte array, so that a rewind
 * consists in recovering the bytes from that array.
 * 
 * The underlying byte array grows up by twice its length when it must.
 * 
 */
public class RewindableInputStream implements Serializable {

	/**
	 * A null buffer means mark and reset are delegated to the source. Otherwise the buffer holds
	 * every byte read through readByte, indexed by stream position.
	 */
	private byte[] buffer;
	private int position = 0;
	private int markPosition = 0;

	private int bufferLength;
	private InputStream source;

	/**
	 * Creates a new instance of the RewindableInputStream class.
	 * 
	 * @param aSource
	 *            the <code>InputStream</code> where data are read from
	 */
	public RewindableInputStream(InputStream aSource) {
		source = aSource;
		// This choice is made once, here, and decides which path every later call takes.
		if (source.markSupported()) {
			this.buffer = null;
		} else {
			this.buffer = new byte[256];
		}
	}

	private void appendByte(byte aByte) {
		int newLength = bufferLength + 1;
		if (newLength > buffer.length) {
			// Example: a full 256-byte buffer grows to 512. Math.max covers a single append longer
			// than the doubled size.
			int doubleInputLength = buffer.length << 1;
			int newSize = Math.max(doubleInputLength, newLength);

			byte[] tmp = new byte[newSize];
			System.arraycopy(buffer, 0, tmp, 0, bufferLength);
			buffer = tmp;
		}
		buffer[bufferLength] = aByte;
		bufferLength = newLength;
	}

	/**
	 * Returns a long containing the position in the stream of the next byte
	 * read.
	 * 
	 * @return the position
	 */
	public long getPosition() {
		// This counts bytes consumed and moves back when reset is called.
		return position;
	}

	/**
	 * Reads a sequence of bytes from the signal.
	 * 
	 * This method guarantees that <code>len</code> bytes are read and thus
	 * throws an exception if the end of stream is reached before that
	 * number of bytes has been read.
	 * 
	 * @param len
	 *            the number of bytes that must be read from the signal
	 * 
	 * @return a byte array with the <code>len</code> bytes read
	 * 
	 * @throws Asn1Exception
	 *             if the end of stream is reached before <code>len</code> bytes
	 *             have
	 *             been read.
	 */
	public byte[] readBytes(int len) throws Asn1Exception {
		// A negative len makes the array allocation throw. A len of 0 makes read return 0, so an
		// empty array comes back.
		byte[] result = new byte[len];
		if (buffer != null) {
			// bytes before bufferLength are replayed from the cache, the rest are read and cached
			for (int i = 0; i < len; i++) {
				result[i] = readByte();
			}
			return result;
		}
		int nbReadBytes = 0;
		try {
			nbReadBytes = source.read(result, 0, len);
		} catch (Exception ex) {
			throw new Asn1Exception(46,
					"upon read(buffer, 0, buffer.length) " + ex.toString(), ex);
		}

		if (nbReadBytes != -1) {
			// A short read is not an error. The loop keeps reading until len bytes have arrived,
			// and only -1 partway through raises error 7.
			if (nbReadBytes != len) {
				// We must read the missing bytes.
				int totalNbReadBytes = nbReadBytes;
				// We do not assume that the buffer can be read in a single
				// read
				// operation.
				while (totalNbReadBytes < len) {
					try {
						nbReadBytes = source.read(result, totalNbReadBytes, len
								- totalNbReadBytes);
					} catch (Exception ex) {
						throw new Asn1Exception(
								46,
								"upon read(buffer, readBytes, len-readBytes) "
										+ ex.toString(), ex);
					}
					if (nbReadBytes != -1) {
						totalNbReadBytes += nbReadBytes;
					} else {
						// Uh oh the end of stream has been reached.
						throw new Asn1Exception(7,
								"end of stream");
					}
				}
			}
		} else {
			// Uh oh the end of stream has been reached.
			throw new Asn1Exception(7,
					"end of stream");
		}

		position += len;
		return result;
	}

	/**
	 * Sets the current position to be recalled later with a <code>reset</code>
	 * operation.
	 * 
	 */
	public void mark() {
		if (buffer == null) {
			// The source only has to honour a reset within 12 bytes of this mark.
			source.mark(12);
		}
		markPosition = position;
	}

	/**
	 * Resets the position to the mark.
	 * 
	 */
	public void reset() {
		if (buffer == null) {
			try {
				source.reset();
			} catch (IOException ioe) {
				throw new Asn1Exception(46, "upon reset() " + ioe.getMessage(), ioe);
			}
		}
		position = markPosition;
	}

	/**
	 * Reads a byte from the signal.
	 * 
	 * @return a byte read from the signal
	 * 
	 * @throws Asn1Exception
	 */
	public byte readByte() throws Asn1Exception {
		int result;
		if (buffer != null) {
			// When position equals bufferLength, every cached byte has been consumed, so a fresh
			// byte is read and cached. A smaller position replays bytes after a reset.
			if (position == bufferLength) {
				try {
					result = source.read();
				} catch (Exception ex) {
					throw new Asn1Exception(46,
							ex.toString(), ex);
				}
				if (result != -1) {
					appendByte((byte) result);
				}
			} else if (position < bufferLength) {
				result = this.buffer[position] & 0xFF;
				// 0xFF is necessary to keep the byte value in the 0..255
				// range, so that it is not mistaken for -1
			} else {
				result = -1;
			}
		} else {
			try {
				result = source.read();
			} catch (Exception ex) {
				throw new Asn1Exception(46,
						"upon read() " + ex.getMessage(), ex);
			}
		}

		if (result != -1) {
			position++;
			return (byte) result;
		} else {
			throw new Asn1Exception(7,
					"end of stream");
		}
	}
}

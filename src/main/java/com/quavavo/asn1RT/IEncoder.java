package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1Type;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.Properties;

/**
 * The interface of the encoders.
 */
public interface IEncoder {

	/**
	 * Encodes a value in memory; the result is returned by {@link #getData()}.
	 * @param asn1Value the value to encode
	 */
	void encode(Asn1Type asn1Value);

	/**
	 * Encodes a value to a stream.
	 * @param asn1Value the value to encode
	 * @param outputStream the stream receiving the encoding
	 */
	void encode(Asn1Type asn1Value, OutputStream outputStream);

	/**
	 * Encodes a value to a buffer.
	 * @param asn1Value the value to encode
	 * @param data the buffer receiving the encoding
	 */
	void encode(Asn1Type asn1Value, ByteBuffer data);

	/**
	 * Encodes a value to a range of buffers.
	 * @param asn1Value the value to encode
	 * @param data the buffers receiving the encoding
	 * @param offset the index of the first buffer to use
	 * @param length the number of buffers to use
	 */
	void encode(Asn1Type asn1Value, ByteBuffer[] data, int offset, int length);

	/**
	 * Returns the result of the last {@link #encode(Asn1Type)}.
	 * @return the encoded bytes or null
	 */
	byte[] getData();

	/**
	 * Returns the directory where internal errors are logged.
	 * @return the directory or null
	 */
	String getInternalErrorLogDir();

	/**
	 * Returns the writer where internal errors are logged.
	 * @return the writer or null
	 */
	PrintWriter getInternalErrorLogWriter();

	/**
	 * Returns the value of a property.
	 * @param key the property name
	 * @return the property value
	 */
	String getProperty(String key);

	/**
	 * Checks whether the values are validated before being encoded.
	 * @return true if validating
	 */
	boolean isValidating();

	/**
	 * Sets the directory where internal errors are logged.
	 * @param location the directory
	 */
	void setInternalErrorLogDir(String location);

	/**
	 * Sets the writer where internal errors are logged.
	 * @param writer the writer
	 */
	void setInternalErrorLogWriter(PrintWriter writer);

	/**
	 * Sets several properties.
	 * @param properties the properties to set
	 */
	void setProperties(Properties properties);

	/**
	 * Sets the value of a property.
	 * @param key the property name
	 * @param value the property value
	 */
	void setProperty(String key, String value);

	/**
	 * Sets whether the values are validated before being encoded.
	 * @param b true to validate
	 */
	void setValidating(boolean b);
}

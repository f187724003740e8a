package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1Type;

import java.io.InputStream;

/**
 * The interface of the decoders.
 */
public interface IDecoder {

	/**
	 * Decodes a value from a byte array.
	 * @param data the encoded bytes
	 * @param asn1Value the value receiving the decoded content
	 */
	void decode(byte[] data, Asn1Type asn1Value);

	/**
	 * Decodes a value from a stream.
	 * @param inputStream the stream holding the encoding
	 * @param asn1Value the value receiving the decoded content
	 */
	void decode(InputStream inputStream, Asn1Type asn1Value);

	/**
	 * Returns the value of a property.
	 * @param key the property name
	 * @return the property value
	 */
	String getProperty(String key);

	/**
	 * Sets the value of a property.
	 * @param key the property name
	 * @param value the property value
	 */
	void setProperty(String key, String value);

	/**
	 * Returns the number of bytes used by the last decoding.
	 * @return the number of bytes
	 */
	int usedBytes();
}

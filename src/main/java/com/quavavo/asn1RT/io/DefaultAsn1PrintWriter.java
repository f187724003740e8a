package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.interfaces.IAsn1PrintWriter;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The print writer handed out by the factory: a PrintWriter over the given
 * writer.
 */
public class DefaultAsn1PrintWriter extends PrintWriter implements IAsn1PrintWriter {

	/**
	 * Creates a new instance of the DefaultAsn1PrintWriter class.
	 * 
	 * @param writer
	 *            the writer the text is written to.
	 */
	public DefaultAsn1PrintWriter(Writer writer) {
		super(writer);
	}
}

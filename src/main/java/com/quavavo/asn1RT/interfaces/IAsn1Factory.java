package com.quavavo.asn1RT.interfaces;

import java.io.Writer;

/**
 * The factory of the runtime's decoders, explorers and print writers.
 */
public interface IAsn1Factory {

	/**
	 * @return the version of the runtime
	 */
	String getVersion();

	/**
	 * Creates a decoder.
	 * @param encodingRulesName the name of the encoding rules
	 * @return the decoder, or null for unknown rules
	 */
	IAsn1TypeDecoder newAsn1TypeDecoder(String encodingRulesName);

	/**
	 * @return a new type explorer
	 */
	IAsn1TypeExplorer newAsn1TypeExplorer();

	/**
	 * Creates a print writer.
	 * @param writer the writer receiving the printed values
	 * @return the print writer
	 */
	IAsn1PrintWriter newDefaultAsn1PrintWriter(Writer writer);
}

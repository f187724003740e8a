package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeXerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for XER (XML Encoding Rules) with the extended encoding support.
 */
public class ExtendedXerDecoder extends Asn1TypeXerReader {

	/**
	 * Shared by every instance and separate from the XerDecoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public ExtendedXerDecoder() throws Asn1Exception {
		super();
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + ExtendedXerDecoder.class.getName() + "' has not been enabled for the generated classes.");
		}
		// Both are set after the enabled check. Namespaces are honoured from construction,
		// whatever the base reader set, so a caller wanting them ignored must call
		// setIgnoringNamespace(true) afterwards.
		_isExtendedEncodingEnabled = true;
		_isIgnoringNamespace = false;
	}

	/* --- methods --- */
	/**
	 * This method is intended for internal use
	 * @param toSet boolean value to set
	 */
	public static void __setEncodingRulesEnabled(boolean toSet) { //NOSONAR
		encodingRulesEnabled = toSet;
	}

	/**
	 * Checks whether the Coder has been enabled for the generated classes.
	 * @return true if the coder has been enabled, false otherwise.
	 */
	public static boolean isEncodingRulesEnabled() {
		return encodingRulesEnabled;
	}

	/**
	 * Gets if the XML document epilog is skipped depending on the value of the "ignoringEpilog" property.
	 * @return true means the input XML document epilog is skipped
	 * @see #setIgnoringEpilog(boolean)
	 */
	public boolean isIgnoringEpilog() { 
		// These getters read inherited fields. XerDecoder shares the base class but exposes none
		// of these three.
		return _isIgnoringEpilog; 
	}

	/**
	 * Gets if the namespaces used in the XML input document are ignored to decode the data depending on the value of the "ignoringNamespace" property.
	 * @return true means the input XML namespace is ignored
	 * @see #setIgnoringNamespace(boolean)
	 */
	public boolean isIgnoringNamespace() { 
		return _isIgnoringNamespace; 
	}

	/**
	 * Gets if UTF-8 parsing errors are ignored depending on the value of the "ignoringUTF8ParsingError" property.
	 * @return true means UTF-8 parsing errors are ignored
	 * @see #setIgnoringUTF8ParsingError(boolean)
	 */
	public boolean isIgnoringUTF8ParsingError() { 
		return _isIgnoringUTF8ParsingError; 
	}

	/**
	 * "ignoringNamespace" maps to setIgnoringNamespace even though its parameter is named
	 * namespaceIgnored. The UTF-8 name is singular, matching isIgnoringUTF8ParsingError, not the
	 * setter's plural parameter.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("resolvingContent");
		names.add("internalErrorLogDir");
		names.add("ignoringNamespace");
		names.add("ignoringEpilog");
		names.add("ignoringUTF8ParsingError");
		return Collections.enumeration(names);
	}

	/**
	 * Sets if the XML document epilog is skipped or not depending on the value of <i>ignoringEpilog</i> 
	 * @param ignoringEpilog true to skip the epilog
	 */
	public void setIgnoringEpilog(boolean ignoringEpilog) { _isIgnoringEpilog = ignoringEpilog; }

	/**
	 * Sets the use of namespaces in the decoding process depending on the value of <i>namespaceIgnored</i> 
	 * @param namespaceIgnored true to ignore namespaces
	 */
	public void setIgnoringNamespace(boolean namespaceIgnored) { _isIgnoringNamespace = namespaceIgnored; }

	/**
	 * Sets if UTF-8 parsing errors are ignored depending on the value of <i>ignoringUTF8ParsingErrors</i>
	 * @param ignoringUTF8ParsingErrors true to ignore UTF-8 parsing errors
	 * @see #isIgnoringUTF8ParsingError()
	 */
	public void setIgnoringUTF8ParsingError(boolean ignoringUTF8ParsingErrors) { _isIgnoringUTF8ParsingError = ignoringUTF8ParsingErrors; }
}

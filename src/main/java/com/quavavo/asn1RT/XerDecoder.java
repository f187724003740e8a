package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeXerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for XER (XML Encoding Rules).
 */
public class XerDecoder extends Asn1TypeXerReader {

	/**
	 * Shared by every instance and separate from the ExtendedXerDecoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public XerDecoder() throws Asn1Exception {
		super();
		// Unlike ExtendedXerDecoder, nothing is set after this check, so the extended flag and
		// namespace handling keep the base reader's values.
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + XerDecoder.class.getName() + "' has not been enabled for the generated classes.");
		}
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
	 * Gets if enumerated values are decoded from a string representation of their identifier name depending on the value of the "decodingEnumeratedValuesAsText" property.
	 * @return true means that the coder decodes the enumerated values from a string representation of their identifier.
	 * @see #setDecodingEnumeratedValuesAsText(boolean)
	 */
	public boolean isDecodingEnumeratedValuesAsText() { 
		// Only XerDecoder exposes this property. ExtendedXerDecoder shares the base class but
		// neither lists nor sets it.
		return _isDecodingEnumeratedValuesAsText; 
	}

	/**
	 * "decodingEnumeratedValuesAsText" is the only listed name with accessors in this class.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("decodingEnumeratedValuesAsText");
		names.add("resolvingContent");
		names.add("internalErrorLogDir");
		return Collections.enumeration(names);
	}

	/**
	 * Sets if enumerated values are decoded from a string representation of their identifiers or not depending on the value of "decodingEnumeratedValuesAsText" 
	 * @param decodingEnumeratedValuesAsText true to decode enumerated values as text
	 */
	public void setDecodingEnumeratedValuesAsText(boolean decodingEnumeratedValuesAsText) {
		_isDecodingEnumeratedValuesAsText = decodingEnumeratedValuesAsText; 
	}

}

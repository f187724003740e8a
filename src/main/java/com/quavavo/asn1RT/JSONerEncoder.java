package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeJSONerWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for JSON Encoding Rules.
 */
public class JSONerEncoder extends Asn1TypeJSONerWriter {

	/**
	 * Shared by every instance and separate from the JSONerDecoder flag, so each must be enabled
	 * on its own.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public JSONerEncoder() throws Asn1Exception {
		super();
		// Checked after super(), so no instance is returned while the flag is false. Nothing is
		// forced afterwards, so every property starts at the base writer's value.
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + JSONerEncoder.class.getName() + "' has not been enabled for the generated classes.");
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
	 * Gets the number of spaces used for JSON indentation in encoding depending on the value of the "indentSpaces" property.
	 * @return The number of spaces
	 * @see #setIndentSpaces(int)
	 */
	public int getIndentSpaces() { 
		// Returned as stored. setIndentSpaces applies no range check, so zero or a negative value
		// comes back unchanged.
		return _indentSpaces; 
	}

	/**
	 * Gets the value of the line separator used at the end of each line of the encoded stream depending on the value 
	 * of the "lineSeparator" property.
	 * @return The value to use as line separator
	 * @see #setLineSeparator(String)
	 */
	public String getLineSeparator() { 
		// May be null if null was passed to setLineSeparator, which stores its argument unchecked.
		return _lineSeparator; 
	}

	/**
	 * Gets the canonicalization of time components format depending on the value of the "canonicalizingTimeValues" property.
	 * @return true means values format are canonicalized
	 * @see #setCanonicalizingTimeValues(boolean)
	 */
	public boolean isCanonicalizingTimeValues() { 
		// Reads the inherited field directly. Unlike DerEncoder or CanonicalXerEncoder, this class
		// never forces it at construction.
		return _isCanonicalizingTimeValues; 
	}

	/**
	 * Gets if values are encoded even if they are the same value as the default one depending on the value of the "encodingDefaultValues" property.
	 * @return true means values are encoded even if they are the same value as the default one 
	 * @see #setEncodingDefaultValues(boolean)
	 */
	public boolean isEncodingDefaultValues() { 
		return _isEncodingDefaultValues; 
	}

	/**
	 * Gets if the unresolved open types are encoded in hexadecimal depending on the value of the "hexStringFormattingUnresolvedOpenTypes" property.
	 * @return true means unresolved open types are hexadecimal encoded 
	 * @see #setHexStringFormattingUnresolvedOpenTypes(boolean)
	 */
	public boolean isHexStringFormattingUnresolvedOpenTypes() { 
		return _isHexStringFormattingUnresolvedOpenTypes; 
	}

	/**
	 * Each name after the first two matches an accessor pair in this class, e.g. "indentSpaces"
	 * maps to getIndentSpaces and setIndentSpaces. Unlike ExtendedXerEncoder, there is no sorting,
	 * declaration, quoting or namespace property here.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("internalErrorLogDir");
		names.add("encodingDefaultValues");
		names.add("lineSeparator");
		names.add("indentSpaces");
		names.add("canonicalizingTimeValues");
		names.add("hexStringFormattingUnresolvedOpenTypes");
		return Collections.enumeration(names);
	}

	/**
	 * Sets the canonicalization of time components format depending on the value of <i>canonicalizingTimeValues</i> 
	 * @param canonicalizingTimeValues true to canonicalize time values
	 */
	public void setCanonicalizingTimeValues(boolean canonicalizingTimeValues) { _isCanonicalizingTimeValues = canonicalizingTimeValues; }

	/**
	 * Sets if values are encoded even if they are the same value as the default one or not depending on the value of "encodingDefaultValues" 
	 * @param encodingDefaultValues true to encode default values
	 */
	public void setEncodingDefaultValues(boolean encodingDefaultValues) { _isEncodingDefaultValues = encodingDefaultValues; }

	/**
	 * Sets if the unresolved open type values are encoded in a string representation of their hexadecimal value or not depending on the value of "hexStringFormattingUnresolvedOpenTypes" 
	 * @param hexStringFormattingUnresolvedOpenTypes true to encode them in hexadecimal
	 */
	public void setHexStringFormattingUnresolvedOpenTypes(boolean hexStringFormattingUnresolvedOpenTypes) { 
		_isHexStringFormattingUnresolvedOpenTypes = hexStringFormattingUnresolvedOpenTypes; 
	}

	/**
	 * Sets the number of spaces to use for JSON indentation in encoding depending on the value of the "indentSpaces" property.
	 * @param indentSpaces The number of spaces
	 * @see #getIndentSpaces()
	 */
	public void setIndentSpaces(int indentSpaces) { 
		// Stored unchecked, with no bounds enforced.
		_indentSpaces = indentSpaces;
	}

	/**
	 * Sets the value to use for the line separator at the end of each line of the encoded stream depending on the value 
	 * of the "lineSeparator" property.
	 * @param lineSeparator The value to use as line separator
	 * @see #getLineSeparator()
	 */
	public void setLineSeparator(String lineSeparator) { 
		// Stored as given, including null or an empty string.
		_lineSeparator = lineSeparator; 
	}
}

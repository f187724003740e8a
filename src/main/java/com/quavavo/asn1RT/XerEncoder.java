package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeXerWriter;
import com.quavavo.asn1RT.util.ByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The XerEncoder class is used to generate a Xer File from a ASN1 Object
 * 
 */
public class XerEncoder extends Asn1TypeXerWriter {

	/**
	 * The flag is static, so one call to __setEncodingRulesEnabled applies to every XerEncoder
	 * created afterwards in this class loader.
	 */
	private static boolean encodingRulesEnabled = false;

	/**
	 * Constructs a new instance of the XerEncoder class.
	 * 
	 * 
	 * @throws Asn1Exception
	 *             if this coder has not been enabled for the generated classes.
	 */
	public XerEncoder() throws Asn1Exception {
		// The flag is checked only here, at construction. Turning it off later does not stop
		// encoders that were already built.
		if (!encodingRulesEnabled) {
			throw new Asn1Exception(
					44,
					"the coder '"
					+ XerEncoder.class.getName()
					+ "' has not been enabled for the generated classes.");
		}
	}

	/**
	 * Enables or disables this coder for the generated classes.
	 * 
	 * @param enabled
	 *            a boolean
	 */
	public static void __setEncodingRulesEnabled(boolean enabled) {
		// This affects only constructions that happen after the call. Existing instances keep
		// their state.
		encodingRulesEnabled = enabled;
	}

	/**
	 * Test if this class has been enabled for the generated classes.
	 * 
	 * @return a boolean
	 */
	public static boolean isEncodingRulesEnabled() {
		return encodingRulesEnabled;
	}

	/**
	 * Getter method for the indentSpaces property.
	 * 
	 * 
	 * @return an int
	 */
	public int getIndentSpaces() {
		return _indentSpaces;
	}

	/**
	 * Provide the String used for line separation.
	 * 
	 * 
	 * @return a String value
	 * 
	 * @see #setLineSeparator
	 */
	public String getLineSeparator() {
		return _lineSeparator;
	}

	/**
	 * Test if canonicalizing DATE and TIME values is set.
	 * 
	 * 
	 * @return a boolean
	 */
	public boolean isCanonicalizingTimeValues() {
		return _isCanonicalizingTimeValues;
	}

	/**
	 * Test if encoding default values is set.
	 * 
	 * @return a boolean
	 */
	public boolean isEncodingDefaultValues() {
		return _isEncodingDefaultValues;
	}

	/**
	 * Test if encoding enumerated values as text is set.
	 * 
	 * 
	 * @return a boolean
	 */
	public boolean isEncodingEnumeratedValuesAsText() {
		return _isEncodingEnumeratedValuesAsText;
	}

	/**
	 * Test if encoding the XML declaration is set.
	 * 
	 * 
	 * @return a boolean
	 */
	public boolean isEncodingXMLDeclaration() {
		return _isEncodingXMLDeclaration;
	}

	/**
	 * Test if hex string formatting for unresolved open types is set.
	 * 
	 * 
	 * @return a boolean
	 */
	public boolean isHexStringFormattingUnresolvedOpenTypes() {
		return _isHexStringFormattingUnresolvedOpenTypes;
	}

	/**
	 * Test if formatting Xer is set.
	 * 
	 * 
	 * @return a boolean
	 */
	public boolean isNewlines() {
		// Newlines mode is not stored on its own but derived from the separator. A null or empty
		// separator means single-line output, so setNewlines(false) and setLineSeparator("") have
		// the same effect.
		return getLineSeparator() != null && getLineSeparator().length() > 0;
	}

	/**
	 * Test if sorting of SET OF is set.
	 * 
	 * 
	 * @return a boolean
	 */
	public boolean isSortingSetOf() {
		return _isSortingSetOf;
	}

	/**
	 * Returns an enumeration of the encoding rules properties.
	 * 
	 * 
	 * @return an Enumeration object
	 */
	@Override
	public Enumeration<String> propertyNames() {
		// The enumeration yields the names in this order. A new encoder property is reported only
		// if it is added to this list.
		List<String> result = new ArrayList<String>();
		result.add("validating");
		result.add("internalErrorLogDir");
		result.add("encodingDefaultValues");
		result.add("lineSeparator");
		result.add("newlines");
		result.add("indentSpaces");
		result.add("sortingSetOf");
		result.add("canonicalizingTimeValues");
		result.add("encodingXMLDeclaration");
		result.add("encodingEnumeratedValuesAsText");
		result.add("hexStringFormattingUnresolvedOpenTypes");

		return Collections.enumeration(result);
	}

	/**
	 * Set this property to "true" if you want time values to be encoded
	 * adopting a canonical format.
	 * 
	 * 
	 * @param canonicalize
	 *            set to "true" to enable canonicalizing time values.
	 */
	public void setCanonicalizingTimeValues(boolean canonicalize) {
		this._isCanonicalizingTimeValues = canonicalize;
	}

	/**
	 * Enables or disables the encoding of default values.
	 * 
	 * 
	 * @param encoding
	 *            set to "true" to enable the encoding default values.
	 */
	public void setEncodingDefaultValues(boolean encoding) {
		this._isEncodingDefaultValues = encoding;
	}

	/**
	 * Enables or disables the encoding of enumerated values with their textual
	 * identifiers.
	 * 
	 * 
	 * @param encoding
	 *            set to "true" to enable the encoding of enumerated values as text
	 */
	public void setEncodingEnumeratedValuesAsText(boolean encoding) {
		this._isEncodingEnumeratedValuesAsText = encoding;
	}

	/**
	 * Set this property to "true" if you want a leading XML Version declaration 
	 * to be added to the encoded Xer values.
	 * 
	 * 
	 * @param XMLDeclaration
	 *            set to "false" to disable the encoding of the leading XML Version declaration.
	 */
	public void setEncodingXMLDeclaration(boolean XMLDeclaration) {
		this._isEncodingXMLDeclaration = XMLDeclaration;
	}

	/**
	 * Set this property to "true" to enable the hex string formatting 
	 * of unresolved open type values.
	 * 
	 * 
	 * @param hexStringFormatting
	 *            set to "true" to enable the hex string formatting.
	 */
	public void setHexStringFormattingUnresolvedOpenTypes(
			boolean hexStringFormatting) {
		this._isHexStringFormattingUnresolvedOpenTypes = hexStringFormatting;
	}

	/**
	 * Defines the number of spaces by which nested levels of message's tree hierarchy 
	 * have to be indented.
	 * 
	 * 
	 * @param indentSpaces
	 *            an int value
	 * 
	 * @see #setNewlines
	 */
	public void setIndentSpaces(int indentSpaces) {
		this._indentSpaces = indentSpaces;
	}

	/**
	 * Sets the String used for line separation.
	 * 
	 * 
	 * @param separator
	 *            a String value
	 * 
	 * @see #setNewlines
	 */
	public void setLineSeparator(String separator) {
		this._lineSeparator = separator;
	}

	/**
	 * Set to "true" to enable multiline formatting of the encoded Xer messages.
	 * 
	 * 
	 * @param newlines
	 *            a boolean value
	 * 
	 * @see #setIndentSpaces
	 * @see #setLineSeparator
	 */
	public void setNewlines(boolean newlines) {
		// Enabling newlines replaces any custom separator set earlier with ByteArray.NL. Disabling
		// stores an empty string rather than null, and isNewlines treats both as off.
		setLineSeparator(newlines ? ByteArray.NL : "");
	}

	/**
	 * Set this property to "true" to enable sorting of SET OF values.
	 * 
	 * 
	 * @param sort
	 *            set to "true" to enable sorting of SET OF values.
	 */
	public void setSortingSetOf(boolean sort) {
		_isSortingSetOf = sort;
	}
}

package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeXerWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encoding rules implementation class for XER (XML Encoding Rules) with the extended encoding support.
 */
public class ExtendedXerEncoder extends Asn1TypeXerWriter {

	/**
	 * Shared by every instance and separate from the CanonicalXerEncoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public ExtendedXerEncoder() throws Asn1Exception {
		super();
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + ExtendedXerEncoder.class.getName() + "' has not been enabled for the generated classes.");
		}
		// Set after the enabled check. Unlike CanonicalXerEncoder, sorting, time canonicalization
		// and default-value encoding keep the base writer's values and can be changed through the
		// setters below.
		_isExtendedEncodingEnabled = true;
	}

	/* --- methods --- */
	/**
	 * Adds the prefix to be used for the namespace given as argument
	 * @param namespace The namespace to set
	 * @param prefix The prefix to use for the namespace
	 */
	public void addOverriddenNamespacePrefix(String namespace, String prefix) {
		// A null namespace or prefix is ignored without error, so nothing is stored and no map is
		// created.
		if(namespace == null || prefix == null) return;
		// The map is created lazily, so getOverriddenNamespacePrefix returns null rather than an
		// empty map until the first valid call.
		if(_overriddenNamespacesPrefix == null) {
			_overriddenNamespacesPrefix = new HashMap<>();
		}
		// A second call for the same namespace replaces the earlier prefix, because a namespace
		// holds only one prefix.
		_overriddenNamespacesPrefix.put(namespace, prefix);
	}
	
	/**
	 * Adds the URI to be used for the namespace given as argument
	 * @param namespace The namespace to set
	 * @param uri The forced URI to use for the namespace
	 */
	public void addOverriddenNamespaceUri(String namespace, String uri) {
		// Same rules as for prefixes: null arguments are ignored, the map is created on first use,
		// and a repeated namespace replaces the earlier URI.
		if(namespace == null || uri == null) return;
		if(_overriddenNamespacesUri == null) {
			_overriddenNamespacesUri = new HashMap<>();
		}
		_overriddenNamespacesUri.put(namespace, uri);
	}
	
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
	 * Gets the number of spaces used for XML indentation in encoding depending on the value of the "indentSpaces" property.
	 * @return The number of spaces
	 * @see #setIndentSpaces(int)
	 */
	public int getIndentSpaces() { 
		// Returned as stored. setIndentSpaces applies no range check, so zero or a negative value
		// comes back unchanged.
		return _indentSpaces; 
	}

	/**
	 * Gets the value of the line separator used at the end of each line of the encoded stream depending on the value of 
	 * the "lineSeparator" property.
	 * @return The value to use as line separator
	 * @see #setLineSeparator(String)
	 */
	public String getLineSeparator() { 
		// May be null if null was passed to setLineSeparator, which stores its argument unchecked.
		return _lineSeparator; 
	}

	/**
	 * Gets the overridden prefixes, keyed by namespace
	 * @return Map with the prefix associated to each namespace, or null if none is set
	 */
	public Map<String, String> getOverriddenNamespacePrefix() {
		// Returns the map this encoder holds, not a copy, so changes made through it affect this
		// encoder. It is null before the first add and again after removeOverriddenNamespace
		// empties it.
		return _overriddenNamespacesPrefix;
	}

	/**
	 * Gets the overridden URIs, keyed by namespace
	 * @return Map with the URI associated to each namespace, or null if none is set
	 */
	public Map<String, String> getOverriddenNamespaceUri() {
		// Same as the prefix map: the live map, or null when no URI override exists.
		return _overriddenNamespacesUri;
	}
	
	/**
	 * Gets the whitespace list separator for IA5String, GraphicString and VisibleString values
	 * @return Whitespace string separator used
	 */
	public String getWhitespaceWithEscapesListSeparator() {
		return _whitespaceWithEscapesListSeparator;
	}

	/**
	 * Gets the canonicalization of time components format depending on the value of the "canonicalizingTimeValues" property.
	 * @return true means values format are canonicalized
	 * @see #setCanonicalizingTimeValues(boolean)
	 */
	public boolean isCanonicalizingTimeValues() { 
		return _isCanonicalizingTimeValues; 
	}

	/**
	 * Gets if an attribute value is encoded using a single quote instead of a double one depending on the value of the "encodingAttributeSingleQuoted" property.
	 * @return true means the single quotes are used for all attribute values
	 * @see #setEncodingAttributeSingleQuoted(boolean)
	 */
	public boolean isEncodingAttributeSingleQuoted() { 
		return _isEncodingAttributeSingleQuoted; 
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
	 * Gets the value of the "encodingTypeIdentificationForUseTypeChoiceFirstAlt" property.
	 * @return true means type identification is encoded for the first alternative of a <i>useType</i> choice
	 * @see #setEncodingTypeIdentificationForUseTypeChoiceFirstAlt(boolean)
	 */
	public boolean isEncodingTypeIdentificationForUseTypeChoiceFirstAlt() { 
		return _isEncodingTypeIdentificationForUseTypeChoiceFirstAlt; 
	}

	/**
	 * Gets the value of the "encodingTypeIdentificationForUseTypeChoiceUseUnionAlt" property.
	 * @return true means type identification is encoded for the union alternatives of a <i>useType</i> choice
	 * @see #setEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt(boolean)
	 */
	public boolean isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt() { 
		return _isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt; 
	}
	
	/**
	 * Gets if XML encoding declaration is encoded in the encoded stream depending on the value of "encodingXMLDeclaration" property.
	 * @return true means XML encoding declaration is encoded
	 * @see #setEncodingXMLDeclaration(boolean)
	 */
	public boolean isEncodingXMLDeclaration() {
		return _isEncodingXMLDeclaration;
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
	 * Gets if setOf components are sorted depending on the value of the "sortingSetOf" property.
	 * @return true means setOf components are sorted
	 * @see #setSortingSetOf(boolean)
	 */
	public boolean isSortingSetOf() { 
		return _isSortingSetOf; 
	}

	/**
	 * Each name from "encodingDefaultValues" on matches an accessor pair, e.g.
	 * "whitespaceWithEscapesListSeparator" maps to get/setWhitespaceWithEscapesListSeparator. The
	 * exception is "overriddenNamespaces", which stands for both override maps and their add, get
	 * and remove methods.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("internalErrorLogDir");
		names.add("encodingDefaultValues");
		names.add("lineSeparator");
		names.add("indentSpaces");
		names.add("sortingSetOf");
		names.add("canonicalizingTimeValues");
		names.add("encodingXMLDeclaration");
		names.add("hexStringFormattingUnresolvedOpenTypes");
		names.add("encodingAttributeSingleQuoted");
		names.add("whitespaceWithEscapesListSeparator");
		names.add("encodingTypeIdentificationForUseTypeChoiceFirstAlt");
		names.add("encodingTypeIdentificationForUseTypeChoiceUseUnionAlt");
		names.add("overriddenNamespaces");
		return Collections.enumeration(names);
	}

	/**
	 * Remove an override for a namespace that was previously added through 
	 * {@link #addOverriddenNamespacePrefix(String, String)}
	 * or {@link #addOverriddenNamespaceUri(String, String)}
	 * @param namespace The namespace on which clear the overriding
	 */
	public void removeOverriddenNamespace(String namespace) {
		// A null namespace is ignored. A namespace present in neither map causes no change.
		if(namespace != null) {
			// Both maps are cleaned, so one call removes a namespace's prefix and URI overrides
			// together.
			if(_overriddenNamespacesUri != null) {
				_overriddenNamespacesUri.remove(namespace);
				// Resetting to null keeps the rule the getters document, null when no override is
				// set. For example, add a prefix for "ns1", then remove "ns1", and
				// getOverriddenNamespacePrefix returns null, not an empty map.
				if(_overriddenNamespacesUri.size() == 0) {
					_overriddenNamespacesUri = null;
				}
			}
			if(_overriddenNamespacesPrefix != null) {
				_overriddenNamespacesPrefix.remove(namespace);
				if(_overriddenNamespacesPrefix.size() == 0) {
					_overriddenNamespacesPrefix = null;
				}
			}
		}
	}
	
	/**
	 * Sets the canonicalization of time components format depending on the value of <i>canonicalizingTimeValues</i> 
	 * @param canonicalizingTimeValues true to canonicalize time values
	 */
	public void setCanonicalizingTimeValues(boolean canonicalizingTimeValues) { _isCanonicalizingTimeValues = canonicalizingTimeValues; }

	/**
	 * Sets if an attribute value is encoded using a single quote instead of a double one or not depending on the value of "encodingAttributeSingleQuoted" 
	 * @param encodingAttributeSingleQuoted true to use single quotes
	 */
	public void setEncodingAttributeSingleQuoted(boolean encodingAttributeSingleQuoted) { 
		_isEncodingAttributeSingleQuoted = encodingAttributeSingleQuoted; 
	}
	
	/**
	 * Sets if values are encoded even if they are the same value as the default one or not depending on the value of "encodingDefaultValues" 
	 * @param encodingDefaultValues true to encode default values
	 */
	public void setEncodingDefaultValues(boolean encodingDefaultValues) { _isEncodingDefaultValues = encodingDefaultValues; }

	/**
	 * Sets the value of the <i>encodingTypeIdentificationForUseTypeChoiceFirstAlt</i> property.
	 * @param encodingTypeIdentificationForUseTypeChoiceFirstAlt the value to set
	 */
	public void setEncodingTypeIdentificationForUseTypeChoiceFirstAlt(boolean encodingTypeIdentificationForUseTypeChoiceFirstAlt) { 
		_isEncodingTypeIdentificationForUseTypeChoiceFirstAlt = encodingTypeIdentificationForUseTypeChoiceFirstAlt; 
	}

	/**
	 * Sets the value of the <i>encodingTypeIdentificationForUseTypeChoiceUseUnionAlt</i> property.
	 * @param encodingTypeIdentificationForUseTypeChoiceUseUnionAlt the value to set
	 */
	public void setEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt(boolean encodingTypeIdentificationForUseTypeChoiceUseUnionAlt) { 
		_isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt = encodingTypeIdentificationForUseTypeChoiceUseUnionAlt; 
	}
	
	/**
	 * Sets if XML encoding declaration is encoded in the encoded stream depending on the value of "encodingXMLDeclaration"
	 * @param encodingXMLDeclaration true to encode the XML declaration
	 */
	public void setEncodingXMLDeclaration(boolean encodingXMLDeclaration) { 
		_isEncodingXMLDeclaration = encodingXMLDeclaration; 
	}

	/**
	 * Sets if the unresolved open type values are encoded in a string representation of their hexadecimal value or not depending on the value of "hexStringFormattingUnresolvedOpenTypes" 
	 * @param hexStringFormattingUnresolvedOpenTypes true to encode them in hexadecimal
	 */
	public void setHexStringFormattingUnresolvedOpenTypes(boolean hexStringFormattingUnresolvedOpenTypes) { 
		_isHexStringFormattingUnresolvedOpenTypes = hexStringFormattingUnresolvedOpenTypes; 
	}

	/**
	 * Sets the number of spaces to use for XML indentation in encoding depending on the value of the "indentSpaces" property.
	 * @param indentSpaces The number of spaces
	 * @see #getIndentSpaces()
	 */
	public void setIndentSpaces(int indentSpaces) { 
		// Stored unchecked, with no lower or upper bound enforced.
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

	/**
	 * Sets if setOf components are sorted depending on the value of <i>sortingSetOf</i> 
	 * @param sortingSetOf true to sort setOf components
	 */
	public void setSortingSetOf(boolean sortingSetOf) { _isSortingSetOf = sortingSetOf; }

	/**
	 * Sets the whitespace string separator for IA5String, GraphicString and VisibleString values
	 * @param separator Separator to use between each value, such as "&amp;#20;&amp;#20;&amp;#9;"
	 */
	public void setWhitespaceWithEscapesListSeparator(String separator) {
		// Stored as given, including null. The value is not checked to contain only whitespace or
		// escapes.
		_whitespaceWithEscapesListSeparator = separator;
	}
}

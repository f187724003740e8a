package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeBerWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for BER (Basic Encoding Rules).
 */
public class BerEncoder extends Asn1TypeBerWriter {

	/**
	 * Shared by every instance and independent of the DerEncoder flag, although both extend
	 * Asn1TypeBerWriter.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public BerEncoder() throws Asn1Exception {
		super();
		// Checked after super(), so the base writer's defaults are already in place. No instance
		// is returned while the flag is false.
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + BerEncoder.class.getName() + "' has not been enabled for the generated classes.");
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
	 * Gets the canonicalization of time components format depending on the value of the "canonicalizingTimeValues" property.
	 * @return true means values format are canonicalized
	 * @see #setCanonicalizingTimeValues(boolean)
	 */
	public boolean isCanonicalizingTimeValues() { 
		// DerEncoder forces this inherited field to true in its constructor. Here it keeps
		// whatever the base writer set until setCanonicalizingTimeValues is called.
		return _isCanonicalizingTimeValues; 
	}

	/**
	 * Gets if values are encoded even if they are the same value as the default one depending on the value of the "encodingDefaultValues" property.
	 * @return true means values are encoded even if they are the same value as the default one 
	 * @see #setEncodingDefaultValues(boolean)
	 */
	public boolean isEncodingDefaultValues() { 
		// DerEncoder forces this same field to false. Here a caller can change it.
		return _isEncodingDefaultValues; 
	} 

	/**
	 * Gets if constructed data must be encoded with a definite or indefinite length form depending on the value of the "indefiniteLengthForm" property.
	 * @return true means the Coder encodes them with indefinite length form
	 * @see #setIndefiniteLengthForm(boolean)
	 */
	public boolean isIndefiniteLengthForm() { 
		// DerEncoder forces this field to false. Only this BER writer lets a caller switch it on.
		return _isIndefiniteLengthForm; 
	}

	/**
	 * Gets if trailing zeroes in bitstring are removed depending on the value of the "removingTrailingZeroesInBitStringWithNamedBits" property.
	 * @return true means trailing zeroes are removed
	 * @see #setRemovingTrailingZeroesInBitStringWithNamedBits(boolean)
	 */
	public boolean isRemovingTrailingZeroesInBitStringWithNamedBits() { 
		return _isRemovingTrailingZeroesInBitStringWithNamedBits; 
	}

	/**
	 * Gets if setOf components are sorted depending on the value of the "sortingSetOf" property.
	 * @return true means setOf components are sorted
	 * @see #setSortingSetOf(boolean)
	 */
	public boolean isSortingSetOf() { 
		// DerEncoder forces this field to true. This encoder keeps the base value unless
		// setSortingSetOf is called.
		return _isSortingSetOf; 
	}

	/**
	 * Each name after the first two matches an is/set pair declared in this class, e.g.
	 * "sortingSetOf" maps to isSortingSetOf and setSortingSetOf. "validating" and
	 * "internalErrorLogDir" have no accessor here. A new pair needs its name added, and a new name
	 * needs its pair.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("internalErrorLogDir");
		names.add("encodingDefaultValues");
		names.add("indefiniteLengthForm");
		names.add("sortingSetOf");
		names.add("canonicalizingTimeValues");
		names.add("removingTrailingZeroesInBitStringWithNamedBits");
		return Collections.enumeration(names);
	}

	/**
	 * Sets the canonicalization of time components format depending on the value of <i>canonicalizingTimeValues</i> 
	 * @param canonicalizingTimeValues true to canonicalize time values
	 */
	public void setCanonicalizingTimeValues(boolean canonicalizingTimeValues) { _isCanonicalizingTimeValues = canonicalizingTimeValues; }

	/**
	 * Sets if values are encoded even if they are the same value as the default one depending on the value of <i>encodingDefaultValues</i> 
	 * @param encodingDefaultValues true to encode default values
	 */
	public void setEncodingDefaultValues(boolean encodingDefaultValues) { _isEncodingDefaultValues = encodingDefaultValues; }

	/**
	 * Sets if constructed data must be encoded with a definite or indefinite length form depending on the value of <i>indefiniteLengthForm</i> 
	 * @param indefiniteLengthForm true to use the indefinite length form
	 */
	public void setIndefiniteLengthForm(boolean indefiniteLengthForm) { _isIndefiniteLengthForm = indefiniteLengthForm; }

	/**
	 * Sets if trailing zeroes in bitstring are removed depending on the value of <i>removingTrailingZeroesInBitStringWithNamedBits</i> 
	 * @param removingTrailingZeroesInBitStringWithNamedBits true to remove trailing zeroes
	 */
	public void setRemovingTrailingZeroesInBitStringWithNamedBits(boolean removingTrailingZeroesInBitStringWithNamedBits) { 
		// Stored with no other check, so the getter returns exactly the last value set.
		_isRemovingTrailingZeroesInBitStringWithNamedBits = removingTrailingZeroesInBitStringWithNamedBits; 
	}

	/**
	 * Sets if setOf components are sorted depending on the value of <i>sortingSetOf</i> 
	 * @param sortingSetOf true to sort setOf components
	 */
	public void setSortingSetOf(boolean sortingSetOf) { _isSortingSetOf = sortingSetOf; }
}

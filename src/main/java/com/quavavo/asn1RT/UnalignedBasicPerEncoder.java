package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypePerWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for BASIC PER Unaligned Encoding Rules.
 */
public class UnalignedBasicPerEncoder extends Asn1TypePerWriter {

	/**
	 * Shared by every instance and separate from the ExtendedPerEncoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public UnalignedBasicPerEncoder() throws Asn1Exception {
		// Same base constructor argument as ExtendedPerEncoder. Unlike that class, this one never
		// sets the extended flag, so it keeps the base writer's value.
		super(false);
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + UnalignedBasicPerEncoder.class.getName() + "' has not been enabled for the generated classes.");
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
	 * Gets if values are encoded even if they are the same value as the default one depending on the value of the "encodingDefaultValues" property.
	 * @return true means values are encoded even if they are the same value as the default one 
	 * @see #setEncodingDefaultValues(boolean)
	 */
	public boolean isEncodingDefaultValues() { 
		return _isEncodingDefaultValues; 
	}

	/**
	 * Gets the padding bits value in a PER encoded stream depending on the value of the "paddingWithZeroBit" property.
	 * @return true means padding bits are set to zero, false means they are set to one 
	 * @see #setPaddingWithZeroBit(boolean)
	 */
	public boolean isPaddingWithZeroBit() { 
		// True writes padding bits as 0 and false writes them as 1. The value stays as the base
		// writer set it until setPaddingWithZeroBit is called.
		return _isPaddingWithZeroBit; 
	}

	/**
	 * Each name after the first two matches an is/set pair in this class, e.g.
	 * "encodingDefaultValues" maps to isEncodingDefaultValues and setEncodingDefaultValues.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("internalErrorLogDir");
		names.add("encodingDefaultValues");
		names.add("paddingWithZeroBit");
		return Collections.enumeration(names);
	}

	/**
	 * @param encodingDefaultValues boolean if set to true the Coder encodes all values, even if it is the same than the default value
	 */
	public void setEncodingDefaultValues(boolean encodingDefaultValues) { _isEncodingDefaultValues = encodingDefaultValues; }

	/**
	 * Sets the padding bits value in a PER encoded stream depending on the value of the "paddingWithZeroBit" property.
	 * @param paddingWithZeroBit true means padding bits are set to zero, false means they are set to one 
	 * @see #isPaddingWithZeroBit()
	 */
	public void setPaddingWithZeroBit(boolean paddingWithZeroBit) { _isPaddingWithZeroBit = paddingWithZeroBit; }
}

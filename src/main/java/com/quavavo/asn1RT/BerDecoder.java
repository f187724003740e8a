package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeBerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for BER (Basic Encoding Rules).
 */
public class BerDecoder extends Asn1TypeBerReader {

	/**
	 * Shared by every instance and separate from the other coders' flags, so enabling BerEncoder
	 * does not enable this decoder.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public BerDecoder() throws Asn1Exception {
		super();
		// Checked after super() returns, so the base reader is built first, but no instance
		// reaches the caller while the flag is false.
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + BerDecoder.class.getName() + "' has not been enabled for the generated classes.");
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
	 * This list only reports names. A property added to this decoder has to be added here to be
	 * listed.
	 */
	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("resolvingContent");
		names.add("internalErrorLogDir");
		return Collections.enumeration(names);
	}
}

package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeJSONerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for JSON Encoding Rules.
 */
public class JSONerDecoder extends Asn1TypeJSONerReader {

	/**
	 * Shared by every instance and separate from the JSONerEncoder flag, so each must be enabled
	 * on its own.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public JSONerDecoder() throws Asn1Exception {
		super();
		// Checked after super(), so no instance reaches the caller while the flag is false.
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + JSONerDecoder.class.getName() + "' has not been enabled for the generated classes.");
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

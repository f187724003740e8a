package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeBerWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for DER (Distinguished Encoding Rules).
 */
public class DerEncoder extends Asn1TypeBerWriter {

	/**
	 * Shared by every instance and independent of the BerEncoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public DerEncoder() throws Asn1Exception {
		super();
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + DerEncoder.class.getName() + "' has not been enabled for the generated classes.");
		}
		// Applied after the enabled check and overrides the base writer's defaults. This class has
		// no setters and lists only two properties, so callers cannot change these four values
		// through it.
		_isSortingSetOf = true;
		_isCanonicalizingTimeValues = true;
		_isIndefiniteLengthForm = false;
		// False here as in CanonicalXerEncoder, so values equal to their default are left out of
		// the output.
		_isEncodingDefaultValues = false; 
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

	@Override
	public Enumeration<String> propertyNames() {
		List<String> names = new ArrayList<>();
		names.add("validating");
		names.add("internalErrorLogDir");
		return Collections.enumeration(names);
	}
}

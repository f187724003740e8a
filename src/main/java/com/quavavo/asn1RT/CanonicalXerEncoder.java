package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypeXerWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for CXER (Canonical XER).
 */
public class CanonicalXerEncoder extends Asn1TypeXerWriter {

	/**
	 * Shared by every instance and separate from the ExtendedXerEncoder flag, even though both
	 * extend Asn1TypeXerWriter.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public CanonicalXerEncoder() throws Asn1Exception {
		super();
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + CanonicalXerEncoder.class.getName() + "' has not been enabled for the generated classes.");
		}
		// Applied only after the enabled check and overrides the base writer's defaults. This
		// class has no setters and lists only two properties, so it gives callers no way to change
		// these.
		_isSortingSetOf = true;
		_isCanonicalizingTimeValues = true;
		// False here as in DerEncoder, so values equal to their default are left out of the
		// output.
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

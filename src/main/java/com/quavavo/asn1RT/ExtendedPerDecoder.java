package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypePerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for PER Encoding Rules with the extended encoding support.
 */
public class ExtendedPerDecoder extends Asn1TypePerReader {

	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public ExtendedPerDecoder() throws Asn1Exception {
		// Same base constructor argument and same property list as UnalignedPerDecoder. The
		// extended flag set below is the only difference between the two classes.
		super(false);
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + ExtendedPerDecoder.class.getName() + "' has not been enabled for the generated classes.");
		}
		// Set after the enabled check, so a refused construction never reaches it. No setter or
		// listed property here turns it back off.
		_isExtendedEncodingEnabled = true;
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
		names.add("resolvingContent");
		names.add("internalErrorLogDir");
		names.add("ignoringPostPaddingBits");
		names.add("ignoringPaddingBitValue");
		names.add("allowingZeroLengthExtensions");
		return Collections.enumeration(names);
	}
}

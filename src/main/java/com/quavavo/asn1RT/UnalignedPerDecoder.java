package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypePerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for PER Encoding Rules in the Unaligned variant.
 */
public class UnalignedPerDecoder extends Asn1TypePerReader {

	/**
	 * Shared by every instance and separate from the ExtendedPerDecoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public UnalignedPerDecoder() throws Asn1Exception {
		// Same base constructor argument and same property list as ExtendedPerDecoder. This class
		// only differs by leaving the extended flag at the base reader's value.
		super(false);
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + UnalignedPerDecoder.class.getName() + "' has not been enabled for the generated classes.");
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
	 * Listed by name only, since this class declares no getter or setter for any of them.
	 */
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

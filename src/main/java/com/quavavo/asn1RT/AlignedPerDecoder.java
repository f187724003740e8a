package com.quavavo.asn1RT;

import com.quavavo.asn1RT.type.Asn1TypePerReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Encoding rules implementation class for PER Encoding Rules in the Aligned variant.
 */
public class AlignedPerDecoder extends Asn1TypePerReader {

	/**
	 * Shared by every instance and separate from the UnalignedPerDecoder flag.
	 */
	private static boolean encodingRulesEnabled = false;

	/* --- constructors --- */
	/**
	 * The constructor.<br>
	 * Checks if the coder has been enabled.
	 * @throws Asn1Exception if the coder has not been enabled for the generated classes
	 */
	public AlignedPerDecoder() throws Asn1Exception {
		super(true);
		if(!encodingRulesEnabled) {
			throw new Asn1Exception(44, 
					"the coder '" + AlignedPerDecoder.class.getName() + "' has not been enabled for the generated classes.");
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
	 * The names setProperty and Asn1Factory.checkDecoderProperty accept.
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

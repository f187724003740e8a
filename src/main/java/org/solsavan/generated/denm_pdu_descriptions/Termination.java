/*
 * Termination is a two-value ENUMERATED, isCancellation = 0 and isNegation = 1. The two arrays are
 * returned to the base enumerated type, and equals adds a type check.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * Termination ::= ENUMERATED {isCancellation(0), isNegation (1)}
 */
public class Termination extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"isCancellation",
		"isNegation"
	};

	private static final long[] rootValueSet = {
		0,
		1
	};

	/**
	 * Unlike the extensible enumerations, this class does not override isExtensible, which matches
	 * the definition with no extension marker. Under unaligned PER the two root values fit in a
	 * single bit.
	 */
	@Override
	protected String[] __getRootIdentifierSet() {
		return rootIdentifierSet;
	}

	@Override
	protected long[] __getRootValueSet() {
		return rootValueSet;
	}

	@Override
	public String getTypeName() {
		return "Termination";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Termination)) {
			return false;
		}
		return super.equals(obj);
	}
}

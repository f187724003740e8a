/*
 * Maps the three enumerated values 0, 1 and 2 to the identifiers forward, backward and
 * unavailable. The runtime's enumerated base type reads both tables through the two protected
 * getters.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * DriveDirection ::= ENUMERATED {forward (0), backward (1), unavailable (2)}
 */
public class DriveDirection extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"forward",
		"backward",
		"unavailable"
	};

	/**
	 * Values run in ascending order from 0 to 2. Keep each value at the same index as its
	 * identifier.
	 */
	private static final long[] rootValueSet = {
		0,
		1,
		2
	};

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
		return "DriveDirection";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DriveDirection)) {
			return false;
		}
		return super.equals(obj);
	}
}

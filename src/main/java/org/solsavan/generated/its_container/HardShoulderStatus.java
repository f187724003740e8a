/*
 * Maps the enumerated values 0, 1 and 2 to availableForStopping, closed and availableForDriving.
 * The enumerated base type reads both parallel tables through the protected getters.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * HardShoulderStatus ::= ENUMERATED {availableForStopping(0), closed(1), availableForDriving(2)}
 */
public class HardShoulderStatus extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"availableForStopping",
		"closed",
		"availableForDriving"
	};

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
		return "HardShoulderStatus";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// DriveDirection uses the same values 0 to 2. This test keeps a DriveDirection of 1 from
		// reaching the base comparison against a HardShoulderStatus of 1.
		if (!(obj instanceof HardShoulderStatus)) {
			return false;
		}
		return super.equals(obj);
	}
}

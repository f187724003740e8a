/*
 * Enumerated value with five root choices, held as two parallel arrays and handed out through the
 * two protected accessors; there is no extension, so only these five values exist.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * VehicleLengthConfidenceIndication ::= ENUMERATED {noTrailerPresent(0),
 * trailerPresentWithKnownLength(1), trailerPresentWithUnknownLength(2), trailerPresenceIsUnknown(3),
 * unavailable(4)}
 */
public class VehicleLengthConfidenceIndication extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"noTrailerPresent",
		"trailerPresentWithKnownLength",
		"trailerPresentWithUnknownLength",
		"trailerPresenceIsUnknown",
		"unavailable"
	};

	/**
	 * Paired with rootIdentifierSet by index, not by number: 3 sits at index 3 and goes with
	 * trailerPresenceIsUnknown, so any new value needs its name at the same index.
	 */
	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3,
		4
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
		return "VehicleLengthConfidenceIndication";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Anything that is not a VehicleLengthConfidenceIndication is rejected before the inherited
	 * comparison runs.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VehicleLengthConfidenceIndication)) {
			return false;
		}
		return super.equals(obj);
	}
}

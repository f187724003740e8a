/*
 * Defines an ASN.1 enumeration by giving the runtime two static arrays, names and values matched
 * by position, through the accessor hooks. isExtensible is not overridden here. Eight root items
 * give indexes 0 to 7, which PER encodes in 3 bits.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * TransitVehicleOccupancy ::= ENUMERATED, 8 root items numbered 0..7 in order, not extensible.
 */
public class TransitVehicleOccupancy extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"occupancyUnknown",
		"occupancyEmpty",
		"occupancyVeryLow",
		"occupancyLow",
		"occupancyMed",
		"occupancyHigh",
		"occupancyNearlyFull",
		"occupancyFull"
	};

	/**
	 * Each value equals its index, so "occupancyEmpty" is 1 and "occupancyFull" is 7; both arrays
	 * must change together.
	 */
	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7
	};

	@Override
	protected String[] __getRootIdentifierSet() {
		// Hands back the shared static array, not a copy.
		return rootIdentifierSet;
	}

	@Override
	protected long[] __getRootValueSet() {
		return rootValueSet;
	}

	@Override
	public String getTypeName() {
		return "TransitVehicleOccupancy";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TransitVehicleOccupancy)) {
			return false;
		}
		return super.equals(obj);
	}
}

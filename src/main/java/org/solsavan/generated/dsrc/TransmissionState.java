/*
 * Defines an ASN.1 enumeration by giving the runtime two static arrays, names and values matched
 * by position, through the accessor hooks. isExtensible is not overridden here.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * TransmissionState ::= ENUMERATED, 8 root items numbered 0..7 in order, not extensible.
 */
public class TransmissionState extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"neutral",
		"park",
		"forwardGears",
		"reverseGears",
		"reserved1",
		"reserved2",
		"reserved3",
		"unavailable"
	};

	/**
	 * Each value equals its index, so "reverseGears" is 3 and "unavailable" is 7; both arrays must
	 * change together.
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
		return rootIdentifierSet;
	}

	@Override
	protected long[] __getRootValueSet() {
		return rootValueSet;
	}

	@Override
	public String getTypeName() {
		return "TransmissionState";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TransmissionState)) {
			return false;
		}
		return super.equals(obj);
	}
}

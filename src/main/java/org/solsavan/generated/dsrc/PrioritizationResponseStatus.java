package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * PrioritizationResponseStatus ::= ENUMERATED, 8 root items numbered 0..7 in order, followed by an extension marker.
 */
public class PrioritizationResponseStatus extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"unknown",
		"requested",
		"processing",
		"watchOtherTraffic",
		"granted",
		"rejected",
		"maxPresence",
		"reserviceLocked"
	};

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

	/**
	 * The type has an extension marker, so values outside the root set are accepted.
	 */
	@Override
	public boolean isExtensible() {
		return true;
	}

	@Override
	public String getTypeName() {
		return "PrioritizationResponseStatus";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PrioritizationResponseStatus)) {
			return false;
		}
		return super.equals(obj);
	}
}

/*
 * Gives the Asn1EnumeratedType base a fixed table of sixteen sub-role names and their numbers
 * 0..15, read through the two protected getters. Position links name to number: requestSubRole14
 * sits at index 14 with value 14, and requestSubRoleReserved sits at 15.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * RequestSubRole ::= ENUMERATED, 16 root items numbered 0..15 in order, not extensible.
 */
public class RequestSubRole extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"requestSubRoleUnKnown",
		"requestSubRole1",
		"requestSubRole2",
		"requestSubRole3",
		"requestSubRole4",
		"requestSubRole5",
		"requestSubRole6",
		"requestSubRole7",
		"requestSubRole8",
		"requestSubRole9",
		"requestSubRole10",
		"requestSubRole11",
		"requestSubRole12",
		"requestSubRole13",
		"requestSubRole14",
		"requestSubRoleReserved"
	};

	/**
	 * Keep this array the same length and order as rootIdentifierSet. The getters return these
	 * shared static arrays themselves, so writing into one changes it for every instance.
	 */
	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12,
		13,
		14,
		15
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
		return "RequestSubRole";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RequestSubRole)) {
			return false;
		}
		return super.equals(obj);
	}
}

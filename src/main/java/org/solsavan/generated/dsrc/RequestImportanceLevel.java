/*
 * Maps sixteen fixed identifiers to the numbers 0..15 for the Asn1EnumeratedType base, which reads
 * the two arrays through the two protected getters. Entry i of each array belongs together; for
 * example, index 5 pairs requestImportanceLevel5 with 5.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * RequestImportanceLevel ::= ENUMERATED, 16 root items numbered 0..15 in order, not extensible.
 */
public class RequestImportanceLevel extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"requestImportanceLevelUnKnown",
		"requestImportanceLevel1",
		"requestImportanceLevel2",
		"requestImportanceLevel3",
		"requestImportanceLevel4",
		"requestImportanceLevel5",
		"requestImportanceLevel6",
		"requestImportanceLevel7",
		"requestImportanceLevel8",
		"requestImportanceLevel9",
		"requestImportanceLevel10",
		"requestImportanceLevel11",
		"requestImportanceLevel12",
		"requestImportanceLevel13",
		"requestImportanceLevel14",
		"requestImportanceReserved"
	};

	/**
	 * Each value here equals its index. Adding an item means putting it at the same position in
	 * both arrays, and a length mismatch would break the pairing.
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

	/**
	 * This class does not override isExtensible, so the base class's setting applies.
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
		return "RequestImportanceLevel";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RequestImportanceLevel)) {
			return false;
		}
		return super.equals(obj);
	}
}

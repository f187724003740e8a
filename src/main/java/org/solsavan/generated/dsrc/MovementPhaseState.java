/*
 * Defines an ASN.1 enumerated type reported as "MovementPhaseState" with ten root items. Each name
 * is paired by array position with a number from 0 to 9. Unlike LayerType in this document, it
 * does not override isExtensible.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * MovementPhaseState ::= ENUMERATED, 10 root items numbered 0..9 in order, not extensible.
 */
public class MovementPhaseState extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"unavailable",
		"dark",
		"stop-Then-Proceed",
		"stop-And-Remain",
		"pre-Movement",
		"permissive-Movement-Allowed",
		"protected-Movement-Allowed",
		"permissive-clearance",
		"protected-clearance",
		"caution-Conflicting-Traffic"
	};

	/**
	 * Values are matched to names by index; for example, value 5 is "permissive-Movement-Allowed".
	 * The two arrays must keep equal length.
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
		9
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
		return "MovementPhaseState";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MovementPhaseState)) {
			return false;
		}
		return super.equals(obj);
	}
}

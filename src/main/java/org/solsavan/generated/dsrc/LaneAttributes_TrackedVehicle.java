/*
 * Defines a fixed-length ASN.1 bit string type reported as "LaneAttributes-TrackedVehicle", in
 * which the first five positions carry names. Two parallel arrays supply those names and positions
 * through the __get overrides. The size is set by getLowerSize and getUpperSize, and it is not
 * extensible.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * LaneAttributes-TrackedVehicle ::= BIT STRING with 5 named bits (0..4), SIZE (16).
 */
public class LaneAttributes_TrackedVehicle extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"spec-RevocableLane",
		"spec-commuterRailRoadTrack",
		"spec-lightRailRoadTrack",
		"spec-heavyRailRoadTrack",
		"spec-otherRailType"
	};

	/**
	 * Positions match identifiers by index; for example, position 3 pairs with
	 * "spec-heavyRailRoadTrack".
	 */
	private static final int[] namedBits = {
		0,
		1,
		2,
		3,
		4
	};

	@Override
	protected boolean __isWithNamedBitList() {
		return true;
	}

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	protected int[] __getNamedBitSet() {
		return namedBits;
	}

	/**
	 * The lower and upper size are both 16, so the length is fixed and positions 5 to 15 carry no
	 * name.
	 */
	@Override
	public long getLowerSize() {
		return 16;
	}

	@Override
	public long getUpperSize() {
		return 16;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "LaneAttributes-TrackedVehicle";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneAttributes_TrackedVehicle)) {
			return false;
		}
		return super.equals(obj);
	}
}

package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * LaneAttributes-Vehicle ::= BIT STRING with 8 named bits (0..7), SIZE (8, ...).
 * The size constraint is extensible, so a length other than 8 is encoded as an extension.
 */
public class LaneAttributes_Vehicle extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"isVehicleRevocableLane",
		"isVehicleFlyOverLane",
		"hovLaneUseOnly",
		"restrictedToBusUse",
		"restrictedToTaxiUse",
		"restrictedFromPublicUse",
		"hasIRbeaconCoverage",
		"permissionOnRequest"
	};

	private static final int[] namedBits = {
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

	@Override
	public long getLowerSize() {
		return 8;
	}

	@Override
	public long getUpperSize() {
		return 8;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return true;
	}

	@Override
	public String getTypeName() {
		return "LaneAttributes-Vehicle";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneAttributes_Vehicle)) {
			return false;
		}
		return super.equals(obj);
	}
}

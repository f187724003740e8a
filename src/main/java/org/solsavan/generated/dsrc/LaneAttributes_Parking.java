/*
 * Defines a fixed 16-bit flag set with names on bits 0 through 6, and gives its base bit-string
 * type the name table, the bit positions and the size limits. Bits 7 to 15 have no name.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * LaneAttributes-Parking ::= BIT STRING with 7 named bits (0..6), SIZE (16).
 */
public class LaneAttributes_Parking extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"parkingRevocableLane",
		"parallelParkingInUse",
		"headInParkingInUse",
		"doNotParkZone",
		"parkingForBusUse",
		"parkingForTaxiUse",
		"noPublicParkingUse"
	};

	/**
	 * Each entry is a bit position paired by index with identifiers; for example, index 3 pairs
	 * "doNotParkZone" with bit 3. Both arrays must keep the same length and order.
	 */
	private static final int[] namedBits = {
		0,
		1,
		2,
		3,
		4,
		5,
		6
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
		// The lower and upper sizes are equal, so the size is fixed at 16 bits.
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
		return "LaneAttributes-Parking";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneAttributes_Parking)) {
			return false;
		}
		return super.equals(obj);
	}
}

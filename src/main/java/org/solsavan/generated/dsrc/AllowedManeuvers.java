/*
 * AllowedManeuvers holds a BIT STRING fixed at 12 bits. Each bit has a name from identifiers, with
 * its bit number at the same index in namedBits. The size getters both return 12, and the
 * constraint is not extensible.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * AllowedManeuvers ::= BIT STRING with 12 named bits (0..11), SIZE (12).
 */
public class AllowedManeuvers extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"maneuverStraightAllowed",
		"maneuverLeftAllowed",
		"maneuverRightAllowed",
		"maneuverUTurnAllowed",
		"maneuverLeftTurnOnRedAllowed",
		"maneuverRightTurnOnRedAllowed",
		"maneuverLaneChangeAllowed",
		"maneuverNoStoppingAllowed",
		"yieldAllwaysRequired",
		"goWithHalt",
		"caution",
		"reserved1"
	};

	/**
	 * The numbers run 0..11 with no gaps, so every position of the 12-bit string has a name. A new
	 * named bit would need a larger size as well.
	 */
	private static final int[] namedBits = {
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
		11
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
		// The lower and upper sizes are both 12, which fixes the length. Under unaligned PER a
		// fixed size this short carries no length field, only the 12 bits.
		return 12;
	}

	@Override
	public long getUpperSize() {
		return 12;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "AllowedManeuvers";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AllowedManeuvers)) {
			// Only an AllowedManeuvers can be equal. For example, one with bits 0 and 1 set
			// (straight and left allowed) differs from a plain bit string with the same bits.
			return false;
		}
		return super.equals(obj);
	}
}

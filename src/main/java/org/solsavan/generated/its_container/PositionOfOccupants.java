package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * PositionOfOccupants ::= BIT STRING {row1LeftOccupied (0), row1RightOccupied (1), row1MidOccupied
 * (2), row1NotDetectable (3), row1NotPresent (4), row2LeftOccupied (5), row2RightOccupied (6),
 * row2MidOccupied (7), row2NotDetectable (8), row2NotPresent (9), row3LeftOccupied (10),
 * row3RightOccupied (11), row3MidOccupied (12), row3NotDetectable (13), row3NotPresent (14),
 * row4LeftOccupied (15), row4RightOccupied (16), row4MidOccupied (17), row4NotDetectable (18),
 * row4NotPresent (19)} (SIZE(20))
 */
public class PositionOfOccupants extends Asn1BitStringType {

	/**
	 * Parallel to identifiers: the name at the same position names the bit number.
	 */
	private static final int[] namedBits = {
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19
	};
	private static final String[] identifiers = {
		"row1LeftOccupied", "row1RightOccupied", "row1MidOccupied", "row1NotDetectable",
		"row1NotPresent", "row2LeftOccupied", "row2RightOccupied", "row2MidOccupied",
		"row2NotDetectable", "row2NotPresent", "row3LeftOccupied", "row3RightOccupied",
		"row3MidOccupied", "row3NotDetectable", "row3NotPresent", "row4LeftOccupied",
		"row4RightOccupied", "row4MidOccupied", "row4NotDetectable", "row4NotPresent"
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
	 * Lower and upper size are both 20, so the bit string is always 20 bits long.
	 */
	@Override
	public long getLowerSize() {
		return 20L;
	}

	@Override
	public long getUpperSize() {
		return 20L;
	}

	/**
	 * False: the size constraint has no extension marker.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "PositionOfOccupants";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PositionOfOccupants)) {
			return false;
		}
		return super.equals(obj);
	}
}
